package com.zenletix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the two footer texts. Both ids are required in the footer layout.
 */
public class CourseCommentAdapter$FooterViewHolder_ViewBinding<T extends CourseCommentAdapter.FooterViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public CourseCommentAdapter$FooterViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.loadMoreComment = Utils.findRequiredViewAsType(source, R.id.load_more_comment, "field 'loadMoreComment'", TextView.class);
		target.loadMoreCommentCompleted = Utils.findRequiredViewAsType(source, R.id.load_more_comment_completed, "field 'loadMoreCommentCompleted'", TextView.class);
	}

	/**
	 * Nulls both fields and the target. Calling it again throws IllegalStateException.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.loadMoreComment = null;
		target.loadMoreCommentCompleted = null;

		this.target = null;
	}
}
