package com.zenletix.module.mixtrain.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenletix.R;
import com.zenletix.module.mixtrain.contract.BodyItemClickListener;
import com.zenletix.module.mixtrain.contract.HeadItemClickListener;
import com.zenletix.module.mixtrain.data.PeriodDetailBean;
import com.zenletix.module.mixtrain.data.SmartCityMultipleItem;
import com.zenletix.module.mixtrain.view.IslandDetailViewBody;
import com.zenletix.module.mixtrain.view.IslandDetailViewHead;
import com.zenletix.module.mixtrain.view.SmartCityDetailViewBody;
import com.zenletix.module.mixtrain.view.SmartCityDetailViewHead;
import com.zalterix.log.alert.Alert;

import java.util.List;

/**
 * 混合研修 智慧云城里程碑
 */
public class SmartCityAdapter extends BaseMultiItemQuickAdapter<SmartCityMultipleItem, BaseViewHolder> implements HeadItemClickListener, BodyItemClickListener {
    /**
     * Optional. When it is unset, a click that passes the checks below does nothing.
     */
    private SmartCityDetailItemClickListener itemClickListener;
    private int sceneType;

    /**
     * sceneType 1 binds the island views and 2 binds the smart-city views. Any other value leaves
     * rows unbound. The adapter starts with no data, and items are supplied later.
     */
    public SmartCityAdapter(int sceneType) {
        super(null);
        this.sceneType = sceneType;
        // Item type 1 is the header row and 2 is a body row. convert switches on the same numbers,
        // so both places must change together.
        addItemType(SmartCityMultipleItem.TYPE_HEAD, R.layout.activity_layout_mixtrain_smartcity_detail_itemhead);
        addItemType(SmartCityMultipleItem.TYPE_BODY, R.layout.activity_layout_mixtrain_smartcity_detail_itembody);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartCityMultipleItem item1) {
        // Rows of any other view type are left as inflated.
        switch (helper.getItemViewType()) {
            case SmartCityMultipleItem.TYPE_HEAD:
                createViewHead(helper, item1);
                break;
            case SmartCityMultipleItem.TYPE_BODY:
                createViewBody(helper, item1);
                break;
        }
    }

    /**
     * One layout holds both header views. Exactly one is shown and the other is set gone, so a
     * recycled holder never shows both.
     */
    private void createViewHead(BaseViewHolder holder, SmartCityMultipleItem item1) {
        List<PeriodDetailBean> date = item1.getPeriods();
        if (sceneType == 1) {
            // setGone's second argument is visibility: true shows the view and false hides it.
            holder.setGone(R.id.mixtrian_island_detail_head,true);
            holder.setGone(R.id.mixtrian_smartcity_detail_head,false);
            IslandDetailViewHead detailViewHead = holder.getView(R.id.mixtrian_island_detail_head);
            detailViewHead.setData(date);
            detailViewHead.setClickListener(this);
        } else if (sceneType == 2) {
            holder.setGone(R.id.mixtrian_island_detail_head,false);
            holder.setGone(R.id.mixtrian_smartcity_detail_head,true);
            SmartCityDetailViewHead detailViewHead = holder.getView(R.id.mixtrian_smartcity_detail_head);
            detailViewHead.setData(date);
            detailViewHead.setClickListener(this);
        }

    }

    /**
     * Does the same visibility swap as the header, and also passes a start offset derived from the
     * row's layout position.
     */
    private void createViewBody(BaseViewHolder holder, SmartCityMultipleItem item1) {
        int layoutPosition = holder.getLayoutPosition();
        List<PeriodDetailBean> date = item1.getPeriods();
        if (sceneType == 1) {
            holder.setGone(R.id.mixtrian_island_detail_body,true);
            holder.setGone(R.id.mixtrian_smartcity_detail_body,false);
            IslandDetailViewBody detailViewBody = holder.getView(R.id.mixtrian_island_detail_body);
            detailViewBody.setData(date);
            // Island bodies step by four per row, so layoutPosition 3 gives 12. Smart-city bodies
            // step by five, so the same row gives 15.
            detailViewBody.setPhrase(layoutPosition * 4);
            detailViewBody.setClickListener(this);
        } else if (sceneType == 2) {
            holder.setGone(R.id.mixtrian_island_detail_body,false);
            holder.setGone(R.id.mixtrian_smartcity_detail_body,true);
            SmartCityDetailViewBody detailViewBody = holder.getView(R.id.mixtrian_smartcity_detail_body);
            detailViewBody.setData(date);
            detailViewBody.setPhrase(layoutPosition * 5);
            detailViewBody.setClickListener(this);
        }
    }

    @Override
    public void onHeadItemClickListener(int position, PeriodDetailBean data) {
        // This skipped-and-locked case must be tested before the plain locked case below, or it
        // would get the order-study toast instead. A null data throws here.
        if (!data.isCanClick() && data.isTaskDoneSkipped()) {//不可点击，被跳过
            if (!data.isGroup())
                Alert.getInstance().showToast(mContext.getString(R.string.mix_detail_orderstageall));
            else
                Alert.getInstance().showToast(mContext.getString(R.string.mix_detail_orderstagegroupproject));
            return;
        }
        // Locked and not skipped: ask the user to study in order and swallow the click.
        if (!data.isCanClick()&&!data.isTaskDoneSkipped()){//不可点击并且未被跳过
            Alert.getInstance().showToast(mContext.getString(R.string.common_orderstudy));
            return;
        }
        // Only clickable items reach the listener, with the position the view reported.
        if (null != itemClickListener) {
            itemClickListener.onSmartCityDetailItemClickListener(position);
        }
    }

    /**
     * Applies the same gate as onHeadItemClickListener, so a body click is forwarded only when
     * isCanClick is true.
     */
    @Override
    public void onBodyItemClickListener(int position, PeriodDetailBean data) {
        if (!data.isCanClick() && data.isTaskDoneSkipped()) {
            if (!data.isGroup())
                Alert.getInstance().showToast(mContext.getString(R.string.mix_detail_orderstageall));
            else
                Alert.getInstance().showToast(mContext.getString(R.string.mix_detail_orderstagegroupproject));
            return;
        }
        if (!data.isCanClick()&&!data.isTaskDoneSkipped()){
            Alert.getInstance().showToast(mContext.getString(R.string.common_orderstudy));
            return;
        }
        if (null != itemClickListener) {
            itemClickListener.onSmartCityDetailItemClickListener(position);
        }
    }

    public void setItemClickListener(SmartCityDetailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives only the position, not the PeriodDetailBean that was clicked.
     */
    public interface SmartCityDetailItemClickListener {
        void onSmartCityDetailItemClickListener(int position);
    }
}
