package com.zenletix.ui.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.my.bean.MyItemBean;
import com.zenletix.ui.my.bean.MyMultipleItem;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

import java.util.List;

/**
 * "My" page list with two row types: type 1 is a content row and type 2 is a blank spacer. Only
 * type 1 is filled in.
 */
public class MyInfoAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, AutoBaseViewHolder> {

    private boolean isNewReview,isNewSurvey;
    private Context context;
    /**
     * Unread comment count. A value of 0 or less shows no number.
     */
    private int commentCount = 0;

    public MyInfoAdapter(Context context, List<MyMultipleItem> myMultipleItems) {
        super(myMultipleItems);
        addItemType(MyMultipleItem.TEXT_ITEM, R.layout.fragment_my_content);
        addItemType(MyMultipleItem.SPACE_ITEM, R.layout.fragment_my_blank);
        this.context = context;
    }

    @Override
    protected void convert(AutoBaseViewHolder holder, MyMultipleItem itemBean) {
        // A null item leaves the recycled row as it was.
        if (itemBean != null) {
            MyItemBean item = itemBean.getItemBean();
            switch (holder.getItemViewType()) {
                case MyMultipleItem.TEXT_ITEM:
                    if ("setting".equals(item.getCode())) {
                        holder.setImageResource(R.id.my_item_icon, R.drawable.common_my_setting);
                    } else {
                        Utils.loadImg(context, item.getImageUrl(), (ImageView) holder.getView(R.id.my_item_icon));
                    }
                    switch (LocalDataTool.getInstance().getLanguage()) {
                        case "zh_CN":
                            holder.setText(R.id.my_item_name, item.getName());
                            break;
                        case "en":
                            if (!Utils.isEmpty(item.getEnName())) {
                                holder.setText(R.id.my_item_name, item.getEnName());
                            } else {
                                holder.setText(R.id.my_item_name, item.getName());
                            }
                            break;
                        case "HK_TW":
                            if (!Utils.isEmpty(item.getTrCnName())) {
                                holder.setText(R.id.my_item_name, item.getTrCnName());
                            } else {
                                holder.setText(R.id.my_item_name, item.getName());
                            }
                            break;
                        default:
                            if(LanguageUtils.isOtherLanguage() && !Utils.isEmpty(item.getEnName())) {
                                holder.setText(R.id.my_item_name, item.getEnName());
                            }else {
                                holder.setText(R.id.my_item_name, item.getName());
                            }
                            break;
                    }

                    // A comment row shows the numeric count. Review and survey rows show only a
                    // dot. All other rows hide both the number and the dot.
                    if ("comment".equals(item.getCode()) && commentCount > 0) {
                        holder.setText(R.id.myinfo_count, "" + commentCount);
                        holder.setGone(R.id.myinfo_count,true);
                        holder.setGone(R.id.myinfo_circle,false);
                    } else if("auditlist".equals(item.getCode()) && isNewReview) {
                        holder.setGone(R.id.myinfo_count,false);
                        holder.setGone(R.id.myinfo_circle,true);
                    } else if("surveys".equals(item.getCode()) && isNewSurvey) {
                        holder.setGone(R.id.myinfo_count,false);
                        holder.setGone(R.id.myinfo_circle,true);
                    } else {
                        holder.setGone(R.id.myinfo_count,false);
                        holder.setGone(R.id.myinfo_circle,false);
                    }
                    // The divider visibility comes from the item itself rather than from its
                    // position.
                    if (item.isHideDivider()) {
                        holder.setGone(R.id.my_item_divider, false);
                    } else {
                        holder.setGone(R.id.my_item_divider, true);
                    }
                    break;
            }
        }
    }

    /**
     * Each setter stores its state and redraws only the row with the matching code.
     */
    public void setCommentCount(int count) {
        this.commentCount = count;
        refreshPosition("comment");
    }

    public void setNewReview(boolean isNewReview) {
        this.isNewReview = isNewReview;
        refreshPosition("auditlist");
    }
    public void setNewSurvey(boolean isNewSurvey) {
        this.isNewSurvey = isNewSurvey;
        refreshPosition("surveys");
    }
    /**
     * Finds the first row whose code matches and redraws it, offset by one for the header row.
     * With no match, it redraws position 1, which is the first data row.
     */
    private void refreshPosition(String position) {
        int viewPosition = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (position.equals((getData().get(i)).getItemBean().getCode())) {
                viewPosition = i;
                break;
            }
        }
        notifyItemChanged(viewPosition + 1);
    }
}
