package com.zenletix.mentoring.apprentice.fragment;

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
 * Binds the apprentice list fragment's views. None of them have click bindings, so unbind only
 * clears fields.
 */
public class ApprenticeFragment_ViewBinding<T extends ApprenticeFragment> implements Unbinder {
    protected T target;

    /**
     * Must be called on the UI thread. A missing id or a view of the wrong type throws here, with
     * the field name in the message.
     */
    @UiThread
    public ApprenticeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mentoringTutorListRootLayout = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_root_layout, "field 'mentoringTutorListRootLayout'", AutoRelativeLayout.class);
        target.mentoringApprenticeListSelectView = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_selectview, "field 'mentoringApprenticeListSelectView'", SelectView.class);
        target.mentoringApprenticeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_recyclerview, "field 'mentoringApprenticeListRecyclerView'", RecyclerView.class);
        target.mentoringTutorlistRefresh = Utils.findRequiredViewAsType(source, R.id.mentoring_tutorlist_refresh, "field 'mentoringTutorlistRefresh'", PtrClassicFrameLayout.class);
    }

    /**
     * Calling this twice throws, because target is set to null at the end of the first call.
     * Subclasses that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared so the fragment does not hold its views after they are torn down. The
        // fragment can outlive its view.
        target.mentoringTutorListRootLayout = null;
        target.mentoringApprenticeListSelectView = null;
        target.mentoringApprenticeListRecyclerView = null;
        target.mentoringTutorlistRefresh = null;

        this.target = null;
    }
}
