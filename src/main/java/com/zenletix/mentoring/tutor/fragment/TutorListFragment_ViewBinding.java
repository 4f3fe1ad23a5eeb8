package com.zenletix.mentoring.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.weight.SelectView;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the four fields the tutor list fragment reads; each lookup throws if the layout lacks the
 * id or the view has another type.
 */
public class TutorListFragment_ViewBinding<T extends TutorListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TutorListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mentoringTutorListRootLayout = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_root_layout, "field 'mentoringTutorListRootLayout'", AutoRelativeLayout.class);
        target.mentoringTutorListSelectView = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_selectview, "field 'mentoringTutorListSelectView'", SelectView.class);
        target.mentoringTutorListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_recyclerview, "field 'mentoringTutorListRecyclerView'", RecyclerView.class);
        target.mentoringTutorlistRefresh = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_refresh, "field 'mentoringTutorlistRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mentoringTutorListRootLayout = null;
        target.mentoringTutorListSelectView = null;
        target.mentoringTutorListRecyclerView = null;
        target.mentoringTutorlistRefresh = null;

        // Dropping the target is what makes a repeated unbind detectable.
        this.target = null;
    }
}
