package com.zenletix.ui.mixtrain.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.ui.mixtrain.data.PeriodDetailBean;
import com.zenletix.ui.mixtrain.data.SmartCityMultipleItem;
import com.zenletix.ui.mixtrain.view.BodyItemClickListener;
import com.zenletix.ui.mixtrain.view.HeadItemClickListener;
import com.zenletix.ui.mixtrain.view.IslandDetailViewBody;
import com.zenletix.ui.mixtrain.view.IslandDetailViewHead;
import com.zenletix.ui.mixtrain.view.SmartCityDetailViewBody;
import com.zenletix.ui.mixtrain.view.SmartCityDetailViewHead;
import com.zalterix.log.alert.Alert;

import java.util.List;

/**
 * 智慧城市-详情页面-【阶段详情】
 * 岛型-详情页面-【阶段详情】
 * 通用
 */
public class SmartCityAdapter extends BaseMultiItemQuickAdapter<SmartCityMultipleItem, BaseViewHolder>
        implements HeadItemClickListener, BodyItemClickListener {
    private SmartCityDetailItemClickListener itemClickListener;
    /**
     * Only 1 and 2 are handled; any other value makes head and body bind nothing.
     */
    private int sceneType; //场景类别 1:岛型 2:智慧城市

    public SmartCityAdapter(int sceneType) {
        // Starts with no data; items arrive later through the adapter's data setters.
        super(null);
        this.sceneType = sceneType;
        // Type keys must match getItemType of SmartCityMultipleItem: 1 is the head row, 2 a body
        // card.
        addItemType(SmartCityMultipleItem.TYPE_HEAD, R.layout.activity_layout_mixtrain_smartcity_detail_itemhead);
        addItemType(SmartCityMultipleItem.TYPE_BODY, R.layout.activity_layout_mixtrain_smartcity_detail_itembody);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartCityMultipleItem item) {
        // Unknown view types fall to default and stay unbound.
        switch (helper.getItemViewType()) {
            case SmartCityMultipleItem.TYPE_HEAD:   //头布局
                createViewHead(helper, item);
                break;
            case SmartCityMultipleItem.TYPE_BODY:   //卡片布局
                createViewBody(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 创建头布局视图
     * @param helper
     * @param item
     */
    private void createViewHead(BaseViewHolder helper, SmartCityMultipleItem item) {
        List<PeriodDetailBean> periods = item.getPeriods();
        // Each branch shows one custom view and hides the other, so both views must exist in the
        // head layout.
        if (sceneType == 1) { //岛型
            helper.setGone(R.id.mixtrian_island_detail_head, true);
            helper.setGone(R.id.mixtrian_smartcity_detail_head, false);
            IslandDetailViewHead islandView = helper.getView(R.id.mixtrian_island_detail_head);
            islandView.setData(periods);
            islandView.setClickListener(this);
        } else if (sceneType == 2) { //智慧城市
            helper.setGone(R.id.mixtrian_island_detail_head, false);
            helper.setGone(R.id.mixtrian_smartcity_detail_head, true);
            SmartCityDetailViewHead view = helper.getView(R.id.mixtrian_smartcity_detail_head);
            view.setData(periods);
            view.setClickListener(this);
        }
    }

    /**
     * 创建卡片布局视图
     * @param helper
     * @param item
     */
    private void createViewBody(BaseViewHolder helper, SmartCityMultipleItem item) {
        // The adapter position drives the offset below, so inserting rows above shifts every
        // card's numbering.
        int layoutPosition = helper.getLayoutPosition(); //标记位置
        List<PeriodDetailBean> periods = item.getPeriods();
        if (sceneType == 1) { //岛型
            helper.setGone(R.id.mixtrian_island_detail_body, true);
            helper.setGone(R.id.mixtrian_smartcity_detail_body, false);
            IslandDetailViewBody view = helper.getView(R.id.mixtrian_island_detail_body);
            view.setData(periods);
            // An island card takes four phases per row, so row 2 starts at phase 8.
            view.setPhrase(layoutPosition * 4);
            view.setClickListener(this);
        } else if (sceneType == 2) { //智慧城市
            helper.setGone(R.id.mixtrian_island_detail_body, false);
            helper.setGone(R.id.mixtrian_smartcity_detail_body, true);
            SmartCityDetailViewBody view = helper.getView(R.id.mixtrian_smartcity_detail_body);
            view.setData(periods);
            // A smart-city card takes five phases per row, so row 2 starts at phase 10.
            view.setPhrase(layoutPosition * 5);
            view.setClickListener(this);
        }
    }

    @Override
    public void onHeadItemClickListener(int position, PeriodDetailBean bean) {
        // Order matters: a blocked item with taskDoneSkipped set gets the completion-control tip,
        // told apart for groups; without it, the study-order tip. Only clickable items reach the
        // listener. bean must not be null.
        if (!bean.isCanClick() && bean.isTaskDoneSkipped()) { //完成管控
            if(!bean.isGroup()){
                Alert.getInstance().showToast(mContext.getString(R.string.mixtrain_tip_phrasecompletecontrol));
            } else {
                Alert.getInstance().showToast(mContext.getString(R.string.mixtrain_tip_phrasecompletecontrolgroup));
            }
        } else if (!bean.isCanClick() && !bean.isTaskDoneSkipped()) { //顺序管控
            Alert.getInstance().showToast(mContext.getString(R.string.ojt_tip_studyorder));
        } else {
            // With no listener set, a clickable tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onSmartCityDetailItemClickListener(position);
            }
        }
    }

    @Override
    public void onBodyItemClickListener(int position, PeriodDetailBean bean) {
        // Same rules as the head handler; keep the two in step when changing either.
        if (!bean.isCanClick() && bean.isTaskDoneSkipped()) { //完成管控
            if(!bean.isGroup()){
                Alert.getInstance().showToast(mContext.getString(R.string.mixtrain_tip_phrasecompletecontrol));
            } else {
                Alert.getInstance().showToast(mContext.getString(R.string.mixtrain_tip_phrasecompletecontrolgroup));
            }
        } else if (!bean.isCanClick() && !bean.isTaskDoneSkipped()) { //顺序管控
            Alert.getInstance().showToast(mContext.getString(R.string.ojt_tip_studyorder));
        } else {
            if (itemClickListener != null) {
                itemClickListener.onSmartCityDetailItemClickListener(position);
            }
        }
    }

    public interface SmartCityDetailItemClickListener {
        void onSmartCityDetailItemClickListener(int position);
    }

    public void setItemClickListener(SmartCityDetailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
