package com.zenletix.ui.exams.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ExamFragment_ViewBinding<T extends ExamFragment> implements Unbinder {
	protected T target;

	@UiThread
	public ExamFragment_ViewBinding(T target, View source) {
		this.target = target;

    // All four views are required, so a layout without one of these ids fails here at bind time.
    target.examLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root,
        "field 'examLayoutRoot'", AutoRelativeLayout.class);
		target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
		target.examList = Utils.findRequiredViewAsType(source, R.id.exam_list, "field 'examList'", RecyclerView.class);
		target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind throws instead of passing quietly.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.examLayoutRoot = null;
		target.ptrClassicFrameLayout = null;
		target.examList = null;
		target.errorLayout = null;

		// The target is cleared last, and that is what the guard above checks on the next call.
		this.target = null;
	}
}
