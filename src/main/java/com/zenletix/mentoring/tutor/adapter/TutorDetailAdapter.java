package com.zenletix.mentoring.tutor.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.TutorDetailBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Plan periods as expandable rows. list holds the open state for each position and needs an entry
 * for every item before binding, or list.get throws.
 */
public class TutorDetailAdapter extends BaseQuickAdapter<TutorDetailBean.PeriodsBean, AutoBaseViewHolder> {

    private List<Boolean> list = new ArrayList<>();
    private SchemeItemOnclickListener itemOnclickListener;
    private int type;
    private SparseArray<View> viewSparseArray = new SparseArray<>();
    private String mapId;

    public TutorDetailAdapter(){
        super(R.layout.mentoring_layout_activit_tutordetail_period);
    }

    @Override
    protected void convert(final AutoBaseViewHolder holder, final TutorDetailBean.PeriodsBean item) {
        if(item == null){return;}
        // Reset on each bind so the next click turns CHANGING transitions back on for every cached
        // row.
        isOpenAnimation = false;

        AutoLinearLayout autoLinearLayout = (AutoLinearLayout) holder.itemView;

        // CHANGING transitions stay off while binding so showing or hiding children here does not
        // animate.
        autoLinearLayout.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
        // Rows are cached by layout position for openAllAnimation.
        viewSparseArray.put(holder.getLayoutPosition(), holder.itemView);
        holder.setText(R.id.mentoring_tutordetail_period_item_num, "" + item.getOrderIndex());
        holder.setText(R.id.mentoring_tutordetail_period_item_name, "" + item.getName());

        ImageView imageView = holder.getView(R.id.mentoring_tutordetail_period_item_arrow);
        // true means open: summary hidden, task list shown, down arrow.
        if(list.get(holder.getLayoutPosition())){
            holder.setGone(R.id.mentoring_apprenticedetail_period_item_summary, false);
            holder.setGone(R.id.mentoring_detail_recycler, true);
            holder.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_down);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f);
            animator.setDuration(300);
            animator.start();
        }else{
            holder.setGone(R.id.mentoring_apprenticedetail_period_item_summary, true);
            holder.setGone(R.id.mentoring_detail_recycler, false);
            holder.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_up);
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f);
            animator.setDuration(300);
            animator.start();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the row may have moved since it was
                // bound.
                int position = holder.getAdapterPosition();
                openAllAnimation();
                if(list.get(position)){
                    list.set(position, false);
                    holder.setGone(R.id.mentoring_apprenticedetail_period_item_summary, true);
                    holder.setGone(R.id.mentoring_detail_recycler, false);
                    holder.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_up);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f);
                    animator.setDuration(300);
                    animator.start();
                }else{
                    list.set(position, true);
                    holder.setGone(R.id.mentoring_apprenticedetail_period_item_summary, false);
                    holder.setGone(R.id.mentoring_detail_recycler, true);
                    holder.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_down);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 180f);
                    animator.setDuration(300);
                    animator.start();
                    // Only opening stores the position, under user id + "currentOpenTaskPosition"
                    // + mapId. Closing leaves the last stored value in place.
                    LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + mapId, position);
                }
            }
        });
        if(Utils.isEmpty(item.getDescription())){
            holder.setGone(R.id.mentoring_apprenticedetail_period_item_detail, false);
        }else{
            holder.setGone(R.id.mentoring_apprenticedetail_period_item_detail, true);
            holder.setText(R.id.mentoring_apprenticedetail_period_item_detail, "" + item.getDescription());
        }
        holder.setText(R.id.mentoring_apprenticedetail_period_item_completedate , mContext.getString(R.string.ojt_requirecompletedate)+"："+item.getPeriodEndDate());
        final RecyclerView recyclerView = holder.getView(R.id.mentoring_detail_recycler);
        // A new child adapter is built on every bind. Task clicks are passed on only if a listener
        // is set.
        TutorDetailItemAdapter detailItemAdapter = new TutorDetailItemAdapter(item.getTasks());
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(detailItemAdapter);
        detailItemAdapter.setType(type);
        detailItemAdapter.setItemOnclickListener(new TutorDetailItemAdapter.SchemeItemOnclickListener() {
            @Override
            public void onSchemeItemClick(TutorDetailBean.PeriodsBean.TasksBean tasksBean) {
                if (itemOnclickListener != null) {
                    itemOnclickListener.onSchemeItemClick(tasksBean);
                }
            }
        });
        // With flag 0 the result is never 3, so only 0, 1 and 2 change the icon.
        switch (currentProgress(item, 0)) { //判断当前的进度
            case 0:
                holder.setVisible(R.id.mentoring_tutordetail_period_item_progress, false);
                break;
            case 1:
                holder.setVisible(R.id.mentoring_tutordetail_period_item_progress, true);
                holder.setImageResource(R.id.mentoring_tutordetail_period_item_progress, R.drawable.mentoring_icon_undone);
                break;
            case 2:
                holder.setVisible(R.id.mentoring_tutordetail_period_item_progress, true);
                holder.setImageResource(R.id.mentoring_tutordetail_period_item_progress, R.drawable.mentoring_icon_alldone);
                break;
            default:
                break;
        }
        // Each bind sets the delay mark either way, so a recycled row does not keep an old state.
        if (isDelay(item)) {//判断是否延迟
            holder.setVisible(R.id.mentoring_tutordetail_period_item_delay, true);
        } else {
            holder.setVisible(R.id.mentoring_tutordetail_period_item_delay, false);
        }
    }

    private boolean isOpenAnimation;

    public void setItemOnclickListener(SchemeItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    public interface SchemeItemOnclickListener {
        void onSchemeItemClick(TutorDetailBean.PeriodsBean.TasksBean tasksBean);
    }

    public void setType(int p_type) {
        type = p_type;
    }

    public void setList(List<Boolean> lis){
        list.clear();
        list.addAll(lis);
    }

    public List<Boolean> getList(){
        return list;
    }

    public void setMapId(String mapId){
        this.mapId = mapId;
    }

    private void openAllAnimation() {
        if(!isOpenAnimation && viewSparseArray != null){
            isOpenAnimation = true;
            for (int i = 0; i < viewSparseArray.size(); i++){
                LinearLayout autoLinearLayout = (LinearLayout) viewSparseArray.valueAt(i);
                autoLinearLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            }
        }
    }
    /**
     * 判断是否计划延迟
     */
    private boolean isDelay(TutorDetailBean.PeriodsBean p) {
        // A period is late only when today is past its end date and not every task is finished.
        if (Utils.timeCompare(Utils.getCurrentTime(), p.getPeriodEndDate()) > 0) {
            if (currentProgress(p, 0) != 2) {//今天的日期大于最后时间并且不是全部完成
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前进度
     * @param flag 为1时统计未通过的任务
     * @return 0.全部未开始
     *         1.进行中
     *         2.全部完成
     *         3.进行中但有未通过任务
     */
    private int currentProgress(TutorDetailBean.PeriodsBean p, int flag) {
        int isDone = 0;//是否全部完成的标志位
        int status = 0;//计划进度状态的标志位
        boolean haveNoPass = false;//是否有未通过的任务
        if (p.getTasks() != null && p.getTasks().size() > 0) {
            for (TutorDetailBean.PeriodsBean.TasksBean task : p.getTasks()) {
                switch (task.getStatus()) {
                    case 0:
                    case 1:
                        isDone = isDone + 0;
                        break;
                    case 2:
                    case 3:
                        // With flag 1, a finished task of type 3, 4, 6 or 8 that is not qualified
                        // scores 1. Any such task makes the result 3.
                        if (flag == 1) {
                            if (task.getType() == 3 || task.getType() == 4 || task.getType() == 6 || task.getType() == 8) {
                                if (task.getQualified() != 1) {//未通过
                                    haveNoPass = true;
                                    isDone = isDone + 1;
                                    continue;
                                }
                            }
                        }
                        isDone = isDone + 2;
                        break;
                    case 4:
                        isDone = isDone + 1;
                        break;
                    // Unknown statuses score 0, so a period with one can never reach 2.
                    default:
                        break;
                }
            }
            if (haveNoPass) {
                return 3;
            }
            if (isDone == 0) {
                return 0;
            } else if (isDone > 0 && isDone < p.getTasks().size() * 2) {
                return 1;
            } else if (isDone == p.getTasks().size() * 2) {
                return 2;
            }
        }
        return status;
    }

}
