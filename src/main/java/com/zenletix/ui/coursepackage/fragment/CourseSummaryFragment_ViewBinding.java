/*
 * Looks up the course summary list by id in the given root view and stores it on the fragment,
 * where findRequiredViewAsType fails if the view is missing or of another type. unbind sets the
 * field back to null so the fragment no longer holds the view.
 */
package com.zenletix.ui.coursepackage.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds CourseSummaryFragment's coursePackageSummaryRecyclerview by id, as ButterKnife's processor writes it; unbind clears it again.
 */
public class CourseSummaryFragment_ViewBinding implements Unbinder {
    private CourseSummaryFragment target;

    public CourseSummaryFragment_ViewBinding(CourseSummaryFragment target, View source) {
        this.target = target;

        target.coursePackageSummaryRecyclerview = Utils.findRequiredViewAsType(source, R.id.course_package_summary_recyclerview, "field 'coursePackageSummaryRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseSummaryFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coursePackageSummaryRecyclerview = null;
    }
}
