package com.zenletix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Fills each view field of a comment row holder from its layout. Every view is required, so a
 * layout missing any id fails here when the binding is created.
 */
public class CourseCommentAdapter$ContentViewHolder_ViewBinding<T extends CourseCommentAdapter.ContentViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public CourseCommentAdapter$ContentViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.commentItemHead = Utils.findRequiredViewAsType(source, R.id.comment_item_head, "field 'commentItemHead'", ImageView.class);
		target.commentItemName = Utils.findRequiredViewAsType(source, R.id.comment_item_name, "field 'commentItemName'", TextView.class);
		target.commentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'commentItemTime'", TextView.class);
		target.commentItemDel = Utils.findRequiredViewAsType(source, R.id.comment_item_del, "field 'commentItemDel'", AutoRelativeLayout.class);
		target.commentItemInfo = Utils.findRequiredViewAsType(source, R.id.comment_item_info, "field 'commentItemInfo'", AutoRelativeLayout.class);
		target.commentItemSecond = Utils.findRequiredViewAsType(source, R.id.comment_item_second, "field 'commentItemSecond'", ImageView.class);
		target.commentItemImgRecommend = Utils.findRequiredViewAsType(source, R.id.comment_item_img_recommend, "field 'commentItemImgRecommend'", ImageView.class);
		target.commentItemDes = Utils.findRequiredViewAsType(source, R.id.comment_item_des, "field 'commentItemDes'", TextView.class);
		target.commentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'commentItemContent'", AutoRelativeLayout.class);
		target.commentItemSecondList = Utils.findRequiredViewAsType(source, R.id.comment_item_second_list, "field 'commentItemSecondList'", RecyclerView.class);
		target.commentItemSecondListLayout = Utils.findRequiredViewAsType(source, R.id.comment_item_second_list_layout, "field 'commentItemSecondListLayout'", AutoRelativeLayout.class);
	}

	/**
	 * Clears every view field and then the target. A second call throws, because the target is
	 * already null.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.commentItemHead = null;
		target.commentItemName = null;
		target.commentItemTime = null;
		target.commentItemDel = null;
		target.commentItemInfo = null;
		target.commentItemSecond = null;
		target.commentItemImgRecommend = null;
		target.commentItemDes = null;
		target.commentItemContent = null;
		target.commentItemSecondList = null;
		target.commentItemSecondListLayout = null;

		this.target = null;
	}
}
