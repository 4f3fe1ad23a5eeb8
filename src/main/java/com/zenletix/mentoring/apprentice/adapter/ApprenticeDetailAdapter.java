package com.zenletix.mentoring.apprentice.adapter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeDetailBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of periods, each holding its own nested task list. Expand state is tracked per
 * position in list.
 */
public class ApprenticeDetailAdapter extends BaseQuickAdapter<ApprenticeDetailBean.PeriodsBean, AutoBaseViewHolder> {

    /**
     * One flag per period, where true means expanded. It must hold an entry for every data item,
     * because bind and click both index it by position.
     */
    private List<Boolean> list = new ArrayList<>();
    private SparseArray<View> viewSparseArray = new SparseArray<>();
    /**
     * Type 0 shows the progress icon; any other value hides it. The type is also handed to each
     * nested task adapter.
     */
    private int type = 0;
    private boolean isOpenAnimation;


    /**
     * The flags are copied, so later changes to the caller's list do not affect this adapter.
     */
    public void setList(List<Boolean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public List<Boolean> getList() {
        return list;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String mapId;

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public ApprenticeDetailAdapter() {
        super(R.layout.mentoring_layout_activit_tutordetail_period);
    }

    private SchemeItemOnclickListener itemOnclickListener;

    @Override
    protected void convert(AutoBaseViewHolder helper, ApprenticeDetailBean.PeriodsBean item) {
        if (item == null) return;
        // The CHANGING transition is switched off while binding so rebinding does not animate. The
        // first click after a bind switches it back on through openAllAnimation.
        isOpenAnimation = false;
        AutoLinearLayout ll = (AutoLinearLayout) helper.itemView;
        //取消动画效果
        ll.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);

        // Row views are cached by layout position so openAllAnimation can reach them.
        viewSparseArray.put(helper.getLayoutPosition(), helper.itemView);
        //阶段编号
        helper.setText(R.id.mentoring_tutordetail_period_item_num,
                "" + item.getOrderIndex());
        //阶段名称
        helper.setText(R.id.mentoring_tutordetail_period_item_name,
                "" + item.getName());
        //下箭头
        ImageView arrowImage = helper.getView(R.id.mentoring_tutordetail_period_item_arrow);
        //根据状态设置箭头相关UI
        if (list.get(helper.getLayoutPosition())) {
            // Expanded rows hide the summary and show the task list. The arrow rotates 0→180 on
            // every bind, in both states.
            helper.setGone(R.id.mentoring_apprenticedetail_period_item_summary, false);
            helper.setGone(R.id.mentoring_detail_recycler, true);
            helper.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_down);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
            rotation.setDuration(300);
            rotation.start();
        } else {
            helper.setGone(R.id.mentoring_apprenticedetail_period_item_summary, true);
            helper.setGone(R.id.mentoring_detail_recycler, false);
            helper.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_up);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
            rotation.setDuration(300);
            rotation.start();
        }
        //点击显示或隐藏详情
        helper.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row was bound, because
            // rows may have shifted since.
            int position = helper.getAdapterPosition();
            openAllAnimation();
            if (list.get(position)) {
                list.set(position, false);
                helper.setGone(R.id.mentoring_apprenticedetail_period_item_summary, true);
                helper.setGone(R.id.mentoring_detail_recycler, false);
                helper.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_up);
                ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
                rotation.setDuration(300);
                rotation.start();

            } else {
                // Only expanding is remembered. The position is stored under userId +
                // "currentOpenTaskPosition" + mapId, so each user and map keeps its own value;
                // collapsing leaves it unchanged.
                list.set(position, true);
                helper.setGone(R.id.mentoring_apprenticedetail_period_item_summary, false);
                helper.setGone(R.id.mentoring_detail_recycler, true);
                helper.setImageResource(R.id.mentoring_tutordetail_period_item_arrow, R.drawable.mentoring_icon_down);
                ObjectAnimator rotation = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
                rotation.setDuration(300);
                rotation.start();
                //记录当前点开哪一个阶段
                LocalDataTool.getInstance().putInt(ZenletixDbUtils.getInstance().getUserId() + "currentOpenTaskPosition" + mapId, position);
            }
        });
        helper.setText(R.id.mentoring_apprenticedetail_period_item_completedate, mContext.getString(R.string.ojt_requirecompletedate) + "：" + item.getPeriodEndDate());
        if (Utils.isEmpty(item.getDescription())) {
            helper.setGone(R.id.mentoring_apprenticedetail_period_item_detail, false);
        } else {
            helper.setGone(R.id.mentoring_apprenticedetail_period_item_detail, true);
            //阶段描述
            helper.setText(R.id.mentoring_apprenticedetail_period_item_detail, "" + item.getDescription());
        }
        //任务列表
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.mentoring_detail_recycler);
        // A new task adapter is built on every bind. Its type is set after it is attached.
        ApprenticeDetailItemAdapter adapter = new ApprenticeDetailItemAdapter(item.getTasks());
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(adapter);
        adapter.setType(type);
        //阶段item点击监听（任务item）
        adapter.setItemOnclickListener((task, position) -> {
            // isAllowStudy is evaluated at click time, so a period that unlocks while shown is
            // treated as open without a rebind.
            if (itemOnclickListener != null)
                itemOnclickListener.onSchemeItemClick(task, position, isAllowStudy(item));
        });
        if (isAllowStudy(item)) {
            helper.setGone(R.id.mentoring_detail_period_lock, false);
        } else {
            helper.setGone(R.id.mentoring_detail_period_lock, true);
        }
        //判断完成进度
        int i = currentProgress(item, 0);
        // With status 0, currentProgress never returns 3, so case 3 does nothing here.
        if (type == 0) {
            switch (i) {
                case 0:
                    helper.setVisible(R.id.mentoring_tutordetail_period_item_progress, false);
                    break;
                case 1:
                    helper.setVisible(R.id.mentoring_tutordetail_period_item_progress, true);
                    helper.setImageResource(R.id.mentoring_tutordetail_period_item_progress, R.drawable.mentoring_icon_undone);
                    break;
                case 2:
                    helper.setVisible(R.id.mentoring_tutordetail_period_item_progress, true);
                    helper.setImageResource(R.id.mentoring_tutordetail_period_item_progress, R.drawable.mentoring_icon_alldone);
                    break;
                case 3:
                    break;
            }
        } else {
            helper.setVisible(R.id.mentoring_tutordetail_period_item_progress, false);
        }
        if (isDelay(item)) {
            helper.setVisible(R.id.mentoring_tutordetail_period_item_delay, true);
        } else {
            helper.setVisible(R.id.mentoring_tutordetail_period_item_delay, false);
        }
    }

    /**
     * 打开所有view的动画
     */
    private void openAllAnimation() {
        // The flag limits this to one run until the next bind resets it.
        if (isOpenAnimation || viewSparseArray == null) {
            return;
        }
        isOpenAnimation = true;
        for (int i = 0; i < viewSparseArray.size(); i++) {
            LinearLayout ll = (LinearLayout) viewSparseArray.valueAt(i);
            ll.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
    }

    /**
     * A period is overdue when the current time is past its end date and not every task scores as
     * done.
     */
    private boolean isDelay(ApprenticeDetailBean.PeriodsBean item) {
        if (Utils.timeCompare(Utils.getCurrentTime(), item.getPeriodEndDate()) > 0) {
            if (currentProgress(item, 0) != 2) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A period with no allow date is open. Otherwise it opens only strictly after that time, so
     * the exact moment still counts as locked.
     */
    public static boolean isAllowStudy(ApprenticeDetailBean.PeriodsBean item) {
        if (Utils.isEmpty(item.getAllowStudyDate())) {
            return true;
        } else {
            if (Utils.timeCompareMill(Utils.getCurrentTimeMin(), item.getAllowStudyDate()) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任务进度的判断
     * 0：未开始，1：进行中，2：已完成,3:不合格
     *
     * @param periodData 阶段数据
     * @param status     为1时考虑任务是否合格
     * @return 进度
     */
    public int currentProgress(ApprenticeDetailBean.PeriodsBean periodData,int status) {
        // Each task scores status 0/1 as 0, 4 as 1, and 2/3 as 2. Example with 3 tasks scoring 2,
        // 1 and 0: i = 3, which is between 0 and 6, so the result is 1 (in progress). All done
        // gives i = 6, so the result is 2. Null or empty tasks give 0, and unknown statuses add
        // nothing.
        int i = 0;
        boolean isNoQualified =false;//是否有考试不合格，考试不合格直接显示不合格
        if (periodData.getTasks() != null && periodData.getTasks().size() > 0) {
            for (ApprenticeDetailBean.PeriodsBean.TasksBean data : periodData.getTasks()) {
                switch (data.getStatus()) {
                    case 0:
                        i += 0;
                        break;
                    case 1:
                        i += 0;
                        break;
                    case 2:
                    case 3:
                        //当前不合格的任务为考试、岗位实操、问答时显示不合格，综合类任务下的这几个任务暂不考虑状态
                        if(status==1 && (data.getType()==3 || data.getType()==4||data.getType()==6||data.getType()==8) && data.getQualified()!=1){
                            // With status 1, a finished task of type 3, 4, 6 or 8 that is not
                            // qualified forces result 3 ahead of every other outcome.
                            isNoQualified = true;
                            i+=1;
                        }else{
                            i += 2;
                        }
                        break;
                    case 4:
                        i += 1;
                        break;
                }
            }
        } else {
            return 0;
        }
        if(isNoQualified){
            return 3;
        }else if (i == 0) {
            return 0;
        } else if (i > 0 && i < 2 * periodData.getTasks().size()) {
            return 1;
        } else if (i == 2 * periodData.getTasks().size()) {
            return 2;
        } else {
            // Each task adds at most 2, so i never exceeds 2 × size and this branch is not
            // reached.
            return 0;
        }
    }

    public void setItemOnclickListener(SchemeItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    public interface SchemeItemOnclickListener {

        void onSchemeItemClick(ApprenticeDetailBean.PeriodsBean.TasksBean task, int position, boolean isAllowStudy);

    }
}
