package com.zenletix.module.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * Binds against the activity's window decor view, so the layout must already be set when this
   * runs.
   */
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.myComment = Utils.findRequiredViewAsType(source, R.id.rv_my_comment, "field 'myComment'", RecyclerView.class);
    target.commentPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mycomment_ptrclassicframlayout, "field 'commentPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call fails the check above.
    this.target = null;

    target.myComment = null;
    target.commentPtrClassicFrameLayout = null;
  }
}
