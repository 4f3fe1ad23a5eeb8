package com.zenletix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the header's edit button, comment count, empty-state layout and loading image. All four
 * ids must exist in the header layout, or binding fails when it is created.
 */
public class CourseCommentAdapter$HeaderViewHolder_ViewBinding<T extends CourseCommentAdapter.HeaderViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public CourseCommentAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.coursePackageEditComment = Utils.findRequiredViewAsType(source, R.id.course_package_edit_comment, "field 'coursePackageEditComment'", TextView.class);
		target.coursePackageCommentNum = Utils.findRequiredViewAsType(source, R.id.course_package_comment_num, "field 'coursePackageCommentNum'", TextView.class);
		target.coursePackageCommentEmptyLayout = Utils.findRequiredViewAsType(source, R.id.course_package_comment_empty_layout, "field 'coursePackageCommentEmptyLayout'", RelativeLayout.class);
		target.coursePackageCommentLoadingPic = Utils.findRequiredViewAsType(source, R.id.course_package_comment_loading_pic, "field 'coursePackageCommentLoadingPic'", ImageView.class);
	}

	/**
	 * Releases the four header views and the target. It may be called only once per binding,
	 * because a second call throws.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.coursePackageEditComment = null;
		target.coursePackageCommentNum = null;
		target.coursePackageCommentEmptyLayout = null;
		target.coursePackageCommentLoadingPic = null;

		this.target = null;
	}
}
