package com.zenletix.mentoring.apprentice.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.bean.ApprenticeListBean;
import com.zenletix.mentoring.apprentice.bean.MultiItemApprenticeListBean;
import com.zenletix.mentoring.projectsummarize.activity.ProjectSummaryActivity;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * Multi-type list of apprentices. View type 1 is an in-progress card and type 2 a completed card.
 * It also receives item clicks from the completed-scheme lists it nests inside rows.
 */
public class ApprenticeListAdapter extends BaseMultiItemQuickAdapter<MultiItemApprenticeListBean, AutoBaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private static final int TODO_TASK_SHOW_NUM = 3;
    /**
     * Holds the layout positions whose history list is expanded, with each value equal to its key.
     * The state is tied to the row position, not to the bean, so it stays put when data shifts.
     */
    private SparseArray<Integer> sparseArray;

    public ApprenticeListAdapter() {
        // Starts with no data; the rows are supplied later.
        super(null);
        // 1: in progress, 2: completed
        addItemType(MultiItemApprenticeListBean.APPRENTICE_PROGRESSING,
                R.layout.mentoring_layout_fragment_tutorlist_item);
        addItemType(MultiItemApprenticeListBean.APPRENTICE_COMPLETED,
                R.layout.mentoring_layout_fragment_tutorlist_item_complete);

        sparseArray = new SparseArray<>();
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, MultiItemApprenticeListBean item) {
        ApprenticeListBean bean = item.getBean();
        // Only view types 1 and 2 are drawn; any other type leaves the row as inflated.
        switch (helper.getItemViewType()) {
            case MultiItemApprenticeListBean.APPRENTICE_COMPLETED:
                loadApprenticeCompletedData(helper, bean);
                break;
            case MultiItemApprenticeListBean.APPRENTICE_PROGRESSING:
                loadApprenticeProgressingData(helper, bean);
                break;
            default:
                break;
        }
    }

    private void loadApprenticeCompletedData(AutoBaseViewHolder helper, ApprenticeListBean bean) {
        helper.setText(R.id.mentoring_tutorlist_item_completed_name, bean.getName());
        helper.addOnClickListener(R.id.mentoring_tutorlist_item_completed_dail);
        // setGone(id, false) removes the view. The phone icon is shown and clickable only when a
        // mobile number exists.
        if (Utils.isEmpty(bean.getMobile())) {
            helper.setGone(R.id.mentoring_tutorlist_item_completed_phone, false);
        } else {
            helper.setGone(R.id.mentoring_tutorlist_item_completed_phone, true);
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_completed_phone);
        }
        Utils.loadImg(mContext,bean.getAvator(),(ImageView)helper.getView(R.id.mentoring_tutorlist_item_completed_head),true);
        // The score is hidden when the name or value is empty or the name is "-". Otherwise
        // satisfaction must parse as a double: "4" prints as "Name (4.0)", with the decimal
        // separator of the default locale.
        if (Utils.isEmpty(bean.getSatisfactionName()) || Utils.isEmpty(bean.getSatisfaction()) || "-".equals(bean.getSatisfactionName())) {
            helper.setGone(R.id.mentoring_tutorlist_item_completed_score, false);
        } else {
            helper.setGone(R.id.mentoring_tutorlist_item_completed_score, true);
            helper.setText(R.id.mentoring_tutorlist_item_completed_score, bean.getSatisfactionName()+" ("+ String.format("%.1f"
                    ,Double.valueOf(bean.getSatisfaction()))+")");
        }

        RecyclerView recyclerView = helper.getView(R.id.mentoring_tutorlist_item_completelist);
        // A fresh layout manager and adapter are set on every bind because a recycled row may
        // still hold another apprentice's list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        ApprenticeCompletedSchemeAdapter subapter = new ApprenticeCompletedSchemeAdapter();
        recyclerView.setAdapter(subapter);
        subapter.setNewData(bean.getOldProjects());
        // Nested clicks come back to onItemClick below, which reads the user and student ids
        // stored on the sub-adapter.
        subapter.setOnItemClickListener(this);
        subapter.setUserId(bean.getUserId());
        subapter.setStudentId(bean.getStudentId());
    }

    private void loadApprenticeProgressingData(AutoBaseViewHolder helper, final ApprenticeListBean bean) {
        helper.setText(R.id.mentoring_tutorlist_item_name, bean.getName());
        Utils.loadImg(mContext,bean.getAvator(),(ImageView)helper.getView(R.id.mentoring_tutorlist_item_head),true);
        helper.addOnClickListener(R.id.mentoring_tutorlist_item_dial);
        helper.addOnClickListener(R.id.mentoring_tutorlist_item_dial);
        if (Utils.isEmpty(bean.getMobile())) {
            helper.setGone(R.id.mentoring_tutorlist_item_phone, false);
        } else {
            helper.setGone(R.id.mentoring_tutorlist_item_phone, true);
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_phone);
        }
        //方向和满意度
        helper.setVisible(R.id.fragment_apprentice_item_ll,true);
        // The tutor block is taken out of the layout so only the apprentice field and satisfaction
        // lines show.
        helper.setGone(R.id.fragment_tutorlist_item_ll,false);
        // Unlike the completed card, this line is always shown, with "-" standing in for a missing
        // score.
        if (Utils.isEmpty(bean.getSatisfactionName()) || Utils.isEmpty(bean.getSatisfaction()) || "-".equals(bean.getSatisfactionName())) {
            helper.setText(R.id.mentoring_apprentice_satisfaction_tv,mContext.getString(R.string.common_label_satisfaction)+"："+"-");
        } else {
            helper.setText(R.id.mentoring_apprentice_satisfaction_tv, bean.getSatisfactionName()+" ("+ String.format("%.1f"
                    ,Double.valueOf(bean.getSatisfaction()))+")");
        }

        if (TextUtils.isEmpty(bean.getField())){
            helper.setText(R.id.mentoring_apprentice_field_tv,mContext.getString(R.string.common_label_specialization)+"："+"-");
        }else {
            helper.setText(R.id.mentoring_apprentice_field_tv,mContext.getString(R.string.common_label_specialization)+"："+bean.getField());
        }


        RecyclerView recyclerView = helper.getView(R.id.mentoring_tutorlist_projecting_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        ApprenticeProjectListAdapter subapter = new ApprenticeProjectListAdapter(mContext);
        recyclerView.setAdapter(subapter);
        subapter.setNewData(bean.getProjectings());
        setHistoryInfo(helper, bean);
    }

    /**
     * Without old projects the header gets the bg3 background, the history section is removed, and
     * no nested list is built. With old projects it gets bg1.
     */
    private void setHistoryInfo(AutoBaseViewHolder helper, ApprenticeListBean data) {
        if (data.getOldProjects() == null || data.getOldProjects().size() <= 0) {
            helper.setBackgroundRes(R.id.mentoring_tutorlist_item_head_layout, R.drawable.mentoring_list_bg3);
            helper.setGone(R.id.mentoring_tutordetail_history_layout, false);
            return;
        } else {
            helper.setBackgroundRes(R.id.mentoring_tutorlist_item_head_layout, R.drawable.mentoring_list_bg1);
            helper.setGone(R.id.mentoring_tutordetail_history_layout, true);
        }
        RecyclerView recyclerView = helper.getView(R.id.mentoring_tutorlist_history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        ApprenticeCompletedSchemeAdapter adapter = new ApprenticeCompletedSchemeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setUserId(data.getUserId());
        adapter.setStudentId(data.getStudentId());
        adapter.setNewData(data.getOldProjects());
        adapter.setOnItemClickListener(this);

        // Expansion is restored from sparseArray on every bind, so a recycled row starts collapsed
        // unless its own position was expanded.
        if (null != sparseArray.get(helper.getLayoutPosition()) && sparseArray.get(helper.getLayoutPosition()).intValue() == helper.getLayoutPosition()) {
            recyclerView.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.mentoring_tutorlist_item_history_arrow, R.drawable.mentoring_icon_up);
        } else {
            recyclerView.setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.mentoring_tutorlist_item_history_arrow, R.drawable.mentoring_icon_down);
        }

        // The listener is replaced on each bind. It reads the layout position at click time and
        // keeps sparseArray, the list visibility and the arrow in step.
        helper.getView(R.id.mentoring_tutorlist_item_history).setOnClickListener(view -> {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
                sparseArray.remove(helper.getLayoutPosition());
                helper.setBackgroundRes(R.id.mentoring_tutorlist_item_history_arrow, R.drawable.mentoring_icon_down);
            } else {
                sparseArray.put(helper.getLayoutPosition(), helper.getLayoutPosition());
                recyclerView.setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.mentoring_tutorlist_item_history_arrow, R.drawable.mentoring_icon_up);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only completed-scheme rows open a summary. They pass role_type 1 and use the
        // sub-adapter's userId as teacherId.
        if (adapter instanceof ApprenticeCompletedSchemeAdapter) {
            ApprenticeListBean.OldProjectsBean oldProjectsBean = (ApprenticeListBean.OldProjectsBean) adapter.getData().get(position);
            ApprenticeCompletedSchemeAdapter apprenticeCompletedSchemeAdapter = (ApprenticeCompletedSchemeAdapter) adapter;
            Intent intent = new Intent(mContext, ProjectSummaryActivity.class);
            intent.putExtra("role_type", 1);
            intent.putExtra("mapId", oldProjectsBean.getMapId());
            intent.putExtra("projectId", oldProjectsBean.getProjectId());
            intent.putExtra("teacherId", apprenticeCompletedSchemeAdapter.getUserId());
            intent.putExtra("studentId", apprenticeCompletedSchemeAdapter.getStudentId());
            mContext.startActivity(intent);
        }
    }
}
