package com.zenletix.ui.cardstudy.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.R;
import com.zenletix.ui.cardstudy.bean.CardListMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * 二级页面Adapter
 */
public class CardListFragmentAdapter extends BaseMultiItemQuickAdapter<CardListMultipleItem, AutoBaseViewHolder> {

    public CardListFragmentAdapter() {
        // Starts with no data; rows are supplied later, and each type must be registered here or
        // it has no layout.
        super(null);
        addItemType(CardListMultipleItem.CARD_LIST_SUMMARY_ITEM, R.layout.fragment_study_card_list_head_item);
        addItemType(CardListMultipleItem.CARD_LIST_NORMAL_ITEM, R.layout.fragment_study_card_list_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(AutoBaseViewHolder helper, CardListMultipleItem item) {
        final CardStudyBean cardStudyBean = item.getCardStudyBean();
        switch (item.getItemType()) {
            case CardListMultipleItem.CARD_LIST_SUMMARY_ITEM:
                // The summary row reuses the bean's status as the count filled into the to-do
                // text.
                helper.setText(R.id.card_study_summary_list_todo, String.format(mContext.getString(R.string.common_label_cardstudyundo), cardStudyBean.getStatus()+""));

                break;
            case CardListMultipleItem.CARD_LIST_NORMAL_ITEM:
                TextView iconView = helper.getView(R.id.card_study_list_item_icon);
                TextView endTime = helper.getView(R.id.card_study_list_item_time);
                View progressBarView = helper.getView(R.id.card_study_list_item_progress_layout);

                //判断是否是集合类型，展示顶部图片
                if (cardStudyBean.getIsGroup() == 1) {
                    helper.setGone(R.id.card_study_list_item_group,true);
                } else {
                    helper.setGone(R.id.card_study_list_item_group,false);
                }

                // Hidden for every row first because views are recycled; only type 1 turns it back
                // on.
                progressBarView.setVisibility(View.GONE);

                String iconBgColor = "#fa9a00";
                // Icon colour cycles through five colours by adapter position, so positions 0 and
                // 5 share orange; position counts the summary row too.
                switch (helper.getLayoutPosition() % 5) {
                    case 0:
                        iconBgColor = "#fa9a00";
                        break;
                    case 1:
                        iconBgColor = "#81d200";
                        break;
                    case 2:
                        iconBgColor = "#3dd27f";
                        break;
                    case 3:
                        iconBgColor = "#3584f2";
                        break;
                    case 4:
                        iconBgColor = "#009ffa";
                        break;
                }
                // Size is in raw pixels, not sp, so it does not follow the user's font scale.
                iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45F);

                iconView.setBackgroundDrawable(getRoundDrawable(Color.parseColor(iconBgColor)));
                // Types other than 1 to 5 leave the icon text and time from a recycled row
                // unchanged.
                switch (cardStudyBean.getType()) {
                    case 1:
                        iconView.setText(R.string.common_label_online);

                        endTime.setText(Utils.formatData1(cardStudyBean.getEndDate()) + mContext.getString(R.string.common_label_cardstudydeadline));

                        progressBarView.setVisibility(View.VISIBLE);

                        // An empty progress shows 0; otherwise the string is parsed as a double
                        // and truncated, so "66.7" gives a bar at 66 and the label "66%". A
                        // non-numeric value throws NumberFormatException.
                        helper.setProgress(R.id.card_study_list_item_progressbar, (int) (Utils.isEmpty(cardStudyBean.getProgress()) ? 0 : Double.parseDouble(cardStudyBean.getProgress())));
                        helper.setText(R.id.card_study_list_item_progress, (int) (Utils.isEmpty(cardStudyBean.getProgress()) ? 0 : Double.parseDouble(cardStudyBean.getProgress())) + "%");
                        break;
                    case 2:
                        iconView.setText(R.string.common_label_cardexam);

                        // A "-" from the formatter means there is no end date, shown as no limit
                        // instead of "- deadline".
                        if(Utils.formatData1(cardStudyBean.getEndDate()).equals("-")){
                            endTime.setText(mContext.getString(R.string.common_label_coursepackagehoursnolimit));
                        }else{
                            endTime.setText(Utils.formatData1(cardStudyBean.getEndDate())+ mContext.getString(R.string.common_label_cardstudydeadline));
                        }
                        break;
                    case 3:
                        iconView.setText(mContext.getString(R.string.common_label_cardstudyoffline));
                        // Status 0 or 1 shows the sign-up window; any other status shows the
                        // training dates.
                        if (cardStudyBean.getStatus() == 0 || cardStudyBean.getStatus() == 1) {//未报名
                            endTime.setText(Utils.formatData1(cardStudyBean.getApplyStartDate()) + " " + mContext.getString(R.string.common_label_cardtrainto) + " " + Utils.formatData1(cardStudyBean.getApplyEndDate()));
                        } else {//已报名
                            endTime.setText(Utils.formatData1(cardStudyBean.getStartDate()) + " " + mContext.getString(R.string.common_label_cardtrainto) + " " + Utils.formatData1(cardStudyBean.getEndDate()));
                        }
                        break;
                    case 4:
                        iconView.setText(mContext.getString(R.string.common_label_cardstudymix));
                        endTime.setText(Utils.formatData2(cardStudyBean.getStartDate())
                                + mContext.getString(R.string.common_label_cardstudystarttime));
                        break;
                    case 5:
                        iconView.setText(mContext.getString(R.string.common_label_cardstudylive));
                        endTime.setText(Utils.formatData1(cardStudyBean.getStartDate()) + " " + mContext.getString(R.string.common_label_cardtrainto) + " " + Utils.formatData1(cardStudyBean.getEndDate()));
                        break;
                }

                if (Utils.isEmpty(cardStudyBean.getPrincipal())) {
                    helper.setText(R.id.card_study_list_item_name, "-");
                } else {
                    // With several comma-separated principals only the first is shown; a single
                    // name is shown whole.
                    String[] principals =  cardStudyBean.getPrincipal().split(",");
                    if(principals.length > 1){
                        helper.setText(R.id.card_study_list_item_name, principals[0]);
                    }else{
                        helper.setText(R.id.card_study_list_item_name, cardStudyBean.getPrincipal()+"");
                    }

                }
                helper.setText(R.id.card_study_list_item_title, cardStudyBean.getName());
                break;
            default:
                break;
        }
    }

    private ShapeDrawable getRoundDrawable(int color) {
        //构建一个圆形背景
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        // Intrinsic size is 126 by 126 pixels; the view's bounds decide the drawn size.
        shapeDrawable.setIntrinsicWidth(63 * 2);
        shapeDrawable.setIntrinsicHeight(63 * 2);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        return shapeDrawable;
    }
}
