package com.zenletix.ui.coursepackage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the two views onto the fragment's fields and clears them on unbind.
 */
public class CourseListFragment_ViewBinding<T extends CourseListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CourseListFragment_ViewBinding(T target, View view) {
        this.target = target;
        target.courseListRecyclerView = Utils
                .findRequiredViewAsType(view, R.id.course_list_recyclerview, "field 'courseListRecyclerView'",
                        RecyclerView.class);
        target.coursePackageListLoadingPic = Utils
                .findRequiredViewAsType(view, R.id.course_package_list_loading_pic, "field 'coursePackageListLoadingPic'",
                        ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.courseListRecyclerView = null;
        target.coursePackageListLoadingPic = null;

        // Releasing target makes the next unbind fail this check.
        this.target = null;
    }
}
