package com.zenletix.module.cardstudy.adapter;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.cardstudy.bean.CardListMultipleItem;
import com.zenletix.module.cardstudy.bean.CardStudyBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.view.rvswipe.EasySwipeMenuLayout;

/**
 * Binds two row layouts: a single summary row that reports taps through onItemClick, and card rows
 * with a swipe menu whose delete button reports through onItemDeleteClick.
 */
public class CardListFragmentAdapter extends BaseMultiItemQuickAdapter<CardListMultipleItem, AutoBaseViewHolder> {

    /**
     * Shared by every row: the last open or close event from any row's swipe menu sets it, and a
     * content tap reads it.
     */
    private boolean isHaveItemOpen;
    private ItemClickListener itemClickListener;

    public CardListFragmentAdapter() {
        // Starts with no data; rows are supplied later.
        super(null);

        addItemType(CardListMultipleItem.CARD_LIST_SUMMARY_ITEM, R.layout.fragment_study_card_list_head_item);
        addItemType(CardListMultipleItem.CARD_LIST_NORMAL_ITEM, R.layout.fragment_study_card_list_item);

    }

    /**
     * Both row types dereference the bean, so every item needs a non-null CardStudyBean.
     */
    @Override
    protected void convert(AutoBaseViewHolder helper, CardListMultipleItem item) {
        final CardStudyBean bean = item.getCardStudyBean();
        int itemType = item.getItemType();

        switch (itemType) {
            case CardListMultipleItem.CARD_LIST_SUMMARY_ITEM:
                // The summary row shows getStatus() as the number inside the to-do text; it is
                // turned into a string to fill the format's placeholder.
                helper.setText(R.id.card_study_summary_list_todo, String.format(mContext.getString(R.string.lexue_list_todo), "" + bean.getStatus()));
                helper.getView(R.id.card_study_summary_list_todo_container).setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        // The position is read when tapped, not when bound, so it follows later
                        // inserts and removals.
                        itemClickListener.onItemClick(CardListFragmentAdapter.this, view, helper.getLayoutPosition());
                    }
                });
                break;
            case CardListMultipleItem.CARD_LIST_NORMAL_ITEM:
                TextView icon = helper.getView(R.id.card_study_list_item_icon);
                TextView cardStudyListItemTime = helper.getView(R.id.card_study_list_item_time);
                View cardStudyListItemProgressLayout = helper.getView(R.id.card_study_list_item_progress_layout);

                // Only getIsGroup() == 1 gives the first setGone value; every other value gives
                // the second.
                if (bean.getIsGroup() == 1) {
                    helper.setGone(R.id.card_study_list_item_group, true);
                } else {
                    helper.setGone(R.id.card_study_list_item_group, false);
                }
                // Hidden first because holders are reused; only type 1 shows the progress again.
                cardStudyListItemProgressLayout.setVisibility(View.GONE);
                String color;

                // The icon colour cycles through five by layout position, e.g. position 7 gives 7
                // % 5 = 2, so "#3dd27f". A position of -1 gives -1 in Java and falls to the
                // default.
                switch (helper.getLayoutPosition() % 5) {
                    case 0:
                        color = "#fa9a00";
                        break;
                    case 1:
                        color = "#81d200";
                        break;
                    case 2:
                        color = "#3dd27f";
                        break;
                    case 3:
                        color = "#3584f2";
                        break;
                    case 4:
                        color = "#009ffa";
                        break;
                    default:
                        color = "#fa9a00";
                        break;
                }

                // Raw pixels, not scaled by screen density.
                icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45);
                icon.setBackgroundDrawable(getRoundDrawable(Color.parseColor(color)));

                switch (bean.getType()) {
                    case 1://ATL
                        icon.setText(R.string.common_atl);
                        cardStudyListItemTime.setText(Utils.formatData1(bean.getEndDate()) + mContext.getString(R.string.lexue_list_expires));
                        cardStudyListItemProgressLayout.setVisibility(View.VISIBLE);
                        // An empty progress counts as 0; otherwise it is parsed and cut toward
                        // zero, e.g. "66.7" shows 66 and "66%". Text that is not a number throws
                        // NumberFormatException.
                        helper.setProgress(R.id.card_study_list_item_progressbar, (int) (Utils.isEmpty(bean.getProgress()) ? 0 : Double.parseDouble(bean.getProgress())));
                        helper.setText(R.id.card_study_list_item_progress, (int) (!Utils.isEmpty(bean.getProgress()) ? Double.parseDouble(bean.getProgress()) : 0) + "%");

                        break;
                    case 2://考试
                        icon.setText(R.string.common_exam);

                        // A start date formatted as "-" shows the time-unlimited text instead of a
                        // start date.
                        cardStudyListItemTime.setText(Utils.formatData1(bean.getStartDate()).equals("-") ? mContext.getString(R.string.lexue_card_timeunlimited) : Utils.formatData1(bean.getStartDate()) + mContext.getString(R.string.lexue_list_start));
                        break;
                    case 3://培训班
                        icon.setText(mContext.getString(R.string.lexue_list_btl));
                        // Status 0 or 1 shows the application window; any other status shows the
                        // course dates.
                        if (bean.getStatus() == 0 || bean.getStatus() == 1) {
                            cardStudyListItemTime.setText(Utils.formatData1(bean.getApplyStartDate()) + " " + mContext.getString(R.string.common_to) + " " + Utils.formatData1(bean.getApplyEndDate()));
                        } else {
                            cardStudyListItemTime.setText(Utils.formatData1(bean.getStartDate()) + " " + mContext.getString(R.string.common_to) + " " + Utils.formatData1(bean.getEndDate()));
                        }
                        break;
                    case 4://hybrid
                        icon.setText(mContext.getString(R.string.common_hybrid));
                        // Uses formatData2, unlike the other types.
                        cardStudyListItemTime.setText(Utils.formatData2(bean.getStartDate()) + mContext.getString(R.string.lexue_list_start));
                        break;
                    case 5://直播
                        icon.setText(mContext.getString(R.string.lexue_common_live));
                        cardStudyListItemTime.setText(Utils.formatData1(bean.getStartDate()) + " " + mContext.getString(R.string.common_to) + " " + Utils.formatData1(bean.getEndDate()));
                        break;
                    case 7:
                        icon.setText("OJT");
                        cardStudyListItemTime.setText(Utils.formatData1(bean.getStartDate()) + mContext.getString(R.string.lexue_list_start));
                        break;
                }


                // An empty principal shows "-"; a comma list shows only its first entry, e.g.
                // "A,B" gives "A". "A," splits to one entry, since split drops the trailing empty
                // piece, so the whole "A," is shown.
                if (Utils.isEmpty(bean.getPrincipal())) {
                    helper.setText(R.id.card_study_list_item_name, "-");
                } else {
                    String[] principal = bean.getPrincipal().split(",");
                    if (principal.length > 1) {
                        helper.setText(R.id.card_study_list_item_name, principal[0] + "");
                    } else {
                        helper.setText(R.id.card_study_list_item_name, bean.getPrincipal());
                    }
                }
                helper.setText(R.id.card_study_list_item_title, bean.getName());
                final EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.card_study_list_item_container);
                // Each bind replaces the listener on the reused layout.
                swipeMenuLayout.setItemOpenListener(isOpen -> isHaveItemOpen = isOpen);
                // While any row is reported open, a tap is used up: the flag is cleared, this
                // row's menu is reset, and no click is reported.
                helper.getView(R.id.content).setOnClickListener(v1 -> {
                    if (isHaveItemOpen) {
                        isHaveItemOpen = false;
                        swipeMenuLayout.resetStatus();
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(CardListFragmentAdapter.this, v1, helper.getLayoutPosition());
                        }
                    }

                });

                // Closes the menu before reporting, so the row is not left open.
                helper.getView(R.id.right).setOnClickListener(v -> {
                    swipeMenuLayout.resetStatus();
                    if (itemClickListener != null) {
                        itemClickListener.onItemDeleteClick(CardListFragmentAdapter.this, v, helper.getLayoutPosition());
                    }
                });
                break;
        }
    }

    /**
     * A new oval, 126 by 126 pixels, on every bind.
     */
    private ShapeDrawable getRoundDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicWidth(126);
        drawable.setIntrinsicHeight(126);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * With no listener set, taps are ignored.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Positions are layout positions read when tapped.
     */
    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        void onItemDeleteClick(BaseQuickAdapter adapter, View view, int position);
    }

}
