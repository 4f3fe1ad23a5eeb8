/*
 * Binds a tutor's student rows in two layouts, picked by each item's type through addItemType.
 * Both layouts show the name and avatar, plus a phone view that appears only when the mobile
 * number is non-empty. The completed layout nests a TutorCompletedSchemeAdapter over the student's
 * ended schemes. The in-progress layout shows the current scheme's name and nests a
 * TutorListSubAdapter over the open tasks. The dial, phone and scheme views are registered as
 * child clicks, which go to the adapter's item child click listener.
 */
package com.zenletix.mentoring.tutor.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenletix.mentoring.R;
import com.zenletix.mentoring.tutor.bean.MultiItemTutorListBean;
import com.zenletix.mentoring.tutor.bean.TutorListBean;
import com.zalterix.base.frame.base.AutoBaseViewHolder;
import com.zalterix.base.frame.utils.Utils;

/**
 * A tutor's students: type TUTOR_PROGRESSING is a student in a scheme (its scheme and the tasks
 * still to do), TUTOR_COMPLETED a graduated student (the schemes that ended, with their result).
 * The fragment handles the child clicks (chat, phone, scheme).
 */
public class TutorListAdapter extends BaseMultiItemQuickAdapter<MultiItemTutorListBean, AutoBaseViewHolder> {

    public TutorListAdapter() {
        // Starts with no data; rows arrive later through setNewData.
        super(null);
        addItemType(MultiItemTutorListBean.TUTOR_PROGRESSING, R.layout.mentoring_layout_fragment_tutorlist_item);
        addItemType(MultiItemTutorListBean.TUTOR_COMPLETED, R.layout.mentoring_layout_fragment_tutorlist_item_complete);
    }

    @Override
    protected void convert(AutoBaseViewHolder helper, MultiItemTutorListBean item) {
        TutorListBean bean = item.getTutorListBean();
        // Branches on the holder's view type, which addItemType tied to the inflated layout, so
        // each branch looks up ids only in its own layout.
        if (helper.getItemViewType() == MultiItemTutorListBean.TUTOR_COMPLETED) {
            helper.setText(R.id.mentoring_tutorlist_item_completed_name, bean.getName());
            Utils.loadImg(mContext, bean.getAvator(), (ImageView) helper.getView(R.id.mentoring_tutorlist_item_completed_head), true);
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_completed_dail);
            helper.setGone(R.id.mentoring_tutorlist_item_completed_phone, !Utils.isEmpty(bean.getMobile()));
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_completed_phone);
            helper.setGone(R.id.mentoring_tutorlist_item_completed_score, false);
            RecyclerView recyclerView = helper.getView(R.id.mentoring_tutorlist_item_completelist);
            // Each bind builds a new layout manager and nested adapter, so a recycled row never
            // keeps the schemes of the student it showed before.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            TutorCompletedSchemeAdapter schemeAdapter = new TutorCompletedSchemeAdapter();
            recyclerView.setAdapter(schemeAdapter);
            schemeAdapter.setNewData(bean.getProjectends());
        } else {
            helper.setText(R.id.mentoring_tutorlist_item_name, bean.getName());
            Utils.loadImg(mContext, bean.getAvator(), (ImageView) helper.getView(R.id.mentoring_tutorlist_item_head), true);
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_dial);
            helper.setGone(R.id.mentoring_tutorlist_item_phone, !Utils.isEmpty(bean.getMobile()));
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_phone);
            // Hides the apprentice-side block and the history section of the shared layout, and
            // shows the tutor-side block.
            helper.setGone(R.id.fragment_apprentice_item_ll, false);
            helper.setGone(R.id.fragment_tutorlist_item_ll, true);
            helper.setGone(R.id.mentoring_tutordetail_history_layout, false);
            // A student without a current scheme shows an empty scheme name.
            helper.setText(R.id.mentoring_tutorlist_item_scheme, bean.getProjecting() == null ? "" : bean.getProjecting().getName());
            helper.addOnClickListener(R.id.mentoring_tutorlist_item_scheme_layout);
            RecyclerView recyclerView = helper.getView(R.id.mentoring_tutorlist_item_sub);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            TutorListSubAdapter subAdapter = new TutorListSubAdapter();
            recyclerView.setAdapter(subAdapter);
            subAdapter.setNewData(bean.getTasks());
        }
    }
}
