package com.zenletix.module.mixtrain.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.R;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Expandable list of periods; each row hosts a nested list of its tasks, with expand state kept in
 * a separate flag list.
 */
public class MixTrainDetailAdapter extends BaseQuickAdapter<MixTrainDetailBean, AutoBaseViewHolder> implements MixTrainDetailItemAdapter.OnItemClickListener {


    private boolean isCompleted = false;

    private SchemeItemOnclickListener itemOnclickListener;
    private boolean isSetMtCompleteNum = false;
    /**
     * Expand flag per layout position; it must hold at least one entry per item, or list.get
     * throws during bind and click.
     */
    private List<Boolean> list = new ArrayList<>();

    private String taskId;

    public MixTrainDetailAdapter() {
        super(R.layout.activity_layout_mixtrain_detail_period_item1);
    }

    public void setSetMtCompleteNum(boolean setMtCompleteNum) {
        isSetMtCompleteNum = setMtCompleteNum;
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, MixTrainDetailBean item) {
        if (item == null) {
            return;
        }
        AutoFrameLayout frameLayout = (AutoFrameLayout)helper.itemView;
        LayoutTransition layoutTransition = frameLayout.getLayoutTransition();
        // Lets the row animate its height when the summary and nested list are shown or hidden;
        // the item view must already have a LayoutTransition.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

        helper.getView(R.id.mixtrain_detail_period_item_num).setBackgroundDrawable(getRoundDrawable(SkinCompatResources.getColor(mContext,R.color.skin_main_color)));

        // Smaller text so the "999+" label fits inside the round badge.
        if (helper.getLayoutPosition() + 1 > 999) {
            ((TextView) helper.getView(R.id.mixtrain_detail_period_item_num)).setTextSize(9);
        } else {
            ((TextView) helper.getView(R.id.mixtrain_detail_period_item_num)).setTextSize(12);
        }

        // Badge numbering: position 0 shows "01", position 10 shows "11", position 1000 and above
        // shows "999+".
        helper.setText(R.id.mixtrain_detail_period_item_num, helper.getLayoutPosition() + 1 < 10 ? "0" + (helper.getLayoutPosition() + 1) : helper.getLayoutPosition() > 999 ? "999+" : (helper.getLayoutPosition() + 1) + "");
        final TextView name = helper.getView(R.id.mixtrain_detail_period_item_name);
        final RecyclerView recyclerView = helper.getView(R.id.mixtrain_detail_period_item_recycler);
        name.setText(item.getName());


        /*
        设置列表展开收起
         */
        ImageView arrow = helper.getView(R.id.mixtrain_detail_period_item_arrow);
        // Rows are recycled, so the expanded or collapsed look is restored from the flag list on
        // every bind.
        if (list.get(helper.getLayoutPosition())) {
            if(!Utils.isEmpty(item.getDescription())){
                helper.setGone(R.id.mixtrain_detail_period_item_summary,true);
                helper.setText(R.id.mixtrain_detail_period_item_detail,""+item.getDescription());
            }else {
                helper.setGone(R.id.mixtrain_detail_period_item_summary,false);
            }
            name.setMaxLines(Integer.MAX_VALUE);
            helper.setGone(R.id.mixtrain_detail_period_item_recycler, true);
            helper.setGone(R.id.mixtrain_detail_period_item_space, true);
            helper.setImageResource(R.id.mixtrain_detail_period_item_arrow, R.drawable.mentoring_icon_down_new);
            // Both states run the same 0 to 180 degree spin; the swapped icon decides which way
            // the arrow ends up pointing.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            helper.setGone(R.id.mixtrain_detail_period_item_summary,false);
            helper.setGone(R.id.mixtrain_detail_period_item_recycler, false);
            helper.setGone(R.id.mixtrain_detail_period_item_space, false);
            name.setLines(1);
            helper.setImageResource(R.id.mixtrain_detail_period_item_arrow, R.drawable.mentoring_icon_up_new);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }

        helper.itemView.setOnClickListener(v -> {
            // Reads the position at click time, since the bind-time position can be stale after
            // items shift.
            int position = helper.getAdapterPosition();
            if (list.get(position)) {
                list.set(position, false);
                name.setLines(1);
                helper.setGone(R.id.mixtrain_detail_period_item_summary,false);
                helper.setGone(R.id.mixtrain_detail_period_item_recycler, false);
                helper.setGone(R.id.mixtrain_detail_period_item_space, false);
                helper.setImageResource(R.id.mixtrain_detail_period_item_arrow, R.drawable.mentoring_icon_up_new);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            } else {
                list.set(position, true);
                name.setMaxLines(Integer.MAX_VALUE);
                if(!Utils.isEmpty(item.getDescription())){
                    helper.setGone(R.id.mixtrain_detail_period_item_summary,true);
                    helper.setText(R.id.mixtrain_detail_period_item_detail,""+item.getDescription());
                }else {
                    helper.setGone(R.id.mixtrain_detail_period_item_summary,false);
                }
                helper.setImageResource(R.id.mixtrain_detail_period_item_arrow, R.drawable.mentoring_icon_down_new);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f);
                objectAnimator.setDuration(300);
                objectAnimator.start();
                helper.setGone(R.id.mixtrain_detail_period_item_recycler, true);
                helper.setGone(R.id.mixtrain_detail_period_item_space, true);
                // Only expanding saves the position, keyed by user id plus taskId; collapsing
                // leaves the last saved value in place.
                LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId()+"currentOpenTaskPosition"+taskId,position);
            }
        });

        /*
        设置进度
         */
        int i = MixTrainUtils.currentProgress(item,item.getTaskDoneSkipped(),isSetMtCompleteNum);
        // Progress codes: 0 keeps the number, 1 and 3 show the in-progress icon, and 2 shows the
        // finished icon; icon states clear the number text.
        switch (i) {
            case 0: {
                helper.setGone(R.id.mixtrain_detail_period_item_num_bg, false);
                break;
            }
            case 1: {
                helper.setText(R.id.mixtrain_detail_period_item_num, "");
                helper.setGone(R.id.mixtrain_detail_period_item_num_bg, true);
                helper.setImageResource(R.id.mixtrain_detail_period_item_num_bg, R.drawable.mixtrain_phrase_doing);
                break;
            }

            case 2: {
                helper.setText(R.id.mixtrain_detail_period_item_num, "");
                helper.setGone(R.id.mixtrain_detail_period_item_num_bg, true);
                helper.setImageResource(R.id.mixtrain_detail_period_item_num_bg, R.drawable.mixtrain_phrase_finish);
                break;
            }
            case 3: {
                helper.setText(R.id.mixtrain_detail_period_item_num, "");
                helper.setGone(R.id.mixtrain_detail_period_item_num_bg, true);
                helper.setImageResource(R.id.mixtrain_detail_period_item_num_bg, R.drawable.mixtrain_phrase_doing);
                break;
            }
            default: {
                helper.setGone(R.id.mixtrain_detail_period_item_num_bg, false);
                break;
            }
        }
        // A new nested adapter is built on every bind, so completed state and click forwarding are
        // reapplied each time.
        MixTrainDetailItemAdapter adapter = new MixTrainDetailItemAdapter(item.getTasks(), item.getIsComplete(),isSetMtCompleteNum);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(adapter);
        adapter.setCompleted(isCompleted);
        adapter.setOnSchemeItemClick(this);
    }


    private ShapeDrawable getRoundDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        //设置宽、高
        drawable.setIntrinsicWidth(Utils.dip2px(Utils.px2dip(64)));
        drawable.setIntrinsicHeight(Utils.dip2px(Utils.px2dip(64)));
        //设置颜色填充
        drawable.getPaint().setColor(color);
        return drawable;
    }

    public void setList(List<Boolean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Returns the live list, so changes made by the caller alter the expand state used on the next
     * bind.
     */
    public List<Boolean> getList() {
        return this.list;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }


    @Override
    public void onItemClick(MixTrainDetailBean.TasksBean tasksBean, int parentPosition) {
        // Forwards nested task clicks; setItemOnclickListener must be called before any task is
        // tapped.
        itemOnclickListener.onSchemeItemClick(tasksBean, parentPosition);
    }

    public void setItemOnclickListener(SchemeItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    public interface SchemeItemOnclickListener {
        void onSchemeItemClick(MixTrainDetailBean.TasksBean tasksBean, int parentPosition);
    }
}
