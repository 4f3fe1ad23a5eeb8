package com.zenletix.comment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.comment.R;
import com.zalterix.sdk.comment.view.shineview.ShineButton;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;

/**
 * Binds the views of a CommentFragment from its inflated layout and detaches them again in unbind.
 * Every lookup is required, so a layout missing any of these ids fails when the binding is built,
 * not later on first use.
 */
public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept here so that unbind can remove their listeners after the
   * target's own fields have been set to null.
   */
  private View commentsLayClickView;

  private View praiseLayClickView;

  private View editCommentClickView;

  private View rewardClickView;

  private View shareLayClickView;

  @UiThread
  public CommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing. It names
    // both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.img_comment_comments_lay, "field 'imgCommentCommentsLay' and method 'onImgCommentCommentsClicked'");
    target.imgCommentCommentsLay = Utils.castView(view, R.id.img_comment_comments_lay, "field 'imgCommentCommentsLay'", AutoRelativeLayout.class);
    commentsLayClickView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCommentCommentsClicked();
      }
    });
    target.imgRewardCommentsLay = Utils.findRequiredViewAsType(source, R.id.img_reward_comments_lay, "field 'imgRewardCommentsLay'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.praise_lay, "field 'praiseLay' and method 'onImgCommentPraiseClicked'");
    target.praiseLay = Utils.castView(view, R.id.praise_lay, "field 'praiseLay'", AutoRelativeLayout.class);
    praiseLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCommentPraiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'tvEditComment' and method 'onTvEditCommentClicked'");
    target.tvEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'tvEditComment'", TextView.class);
    editCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvEditCommentClicked();
      }
    });
    target.imgCommentComments = Utils.findRequiredViewAsType(source, R.id.img_comment_comments, "field 'imgCommentComments'", ImageView.class);
    // The reward view is bound to onImgCommentCollectClicked, so a tap on it goes to the collect
    // handler.
    view = Utils.findRequiredView(source, R.id.img_comment_reward, "field 'imgCommentReward' and method 'onImgCommentCollectClicked'");
    target.imgCommentReward = Utils.castView(view, R.id.img_comment_reward, "field 'imgCommentReward'", ImageView.class);
    rewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCommentCollectClicked();
      }
    });
    target.imgCommentShare = Utils.findRequiredViewAsType(source, R.id.img_comment_share, "field 'imgCommentShare'", SkinCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.img_comment_share_lay, "field 'imgCommentShareLay' and method 'onImgCommentShareClicked'");
    target.imgCommentShareLay = Utils.castView(view, R.id.img_comment_share_lay, "field 'imgCommentShareLay'", AutoRelativeLayout.class);
    shareLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCommentShareClicked();
      }
    });
    target.imgCommentPraise = Utils.findRequiredViewAsType(source, R.id.img_comment_praise, "field 'imgCommentPraise'", ShineButton.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentRewardNum = Utils.findRequiredViewAsType(source, R.id.img_comment_reward_num, "field 'commentRewardNum'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.commentFrameLayout = Utils.findRequiredViewAsType(source, R.id.comment_frame_layout, "field 'commentFrameLayout'", RelativeLayout.class);
    // No type check is done here, so commentFrameLine can be any View in the layout.
    target.commentFrameLine = Utils.findRequiredView(source, R.id.comment_frame_line, "field 'commentFrameLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCommentCommentsLay = null;
    target.imgRewardCommentsLay = null;
    target.praiseLay = null;
    target.tvEditComment = null;
    target.imgCommentComments = null;
    target.imgCommentReward = null;
    target.imgCommentShare = null;
    target.imgCommentShareLay = null;
    target.imgCommentPraise = null;
    target.commentNum = null;
    target.commentRewardNum = null;
    target.praiseNum = null;
    target.commentFrameLayout = null;
    target.commentFrameLine = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    commentsLayClickView.setOnClickListener(null);
    commentsLayClickView = null;
    praiseLayClickView.setOnClickListener(null);
    praiseLayClickView = null;
    editCommentClickView.setOnClickListener(null);
    editCommentClickView = null;
    rewardClickView.setOnClickListener(null);
    rewardClickView = null;
    shareLayClickView.setOnClickListener(null);
    shareLayClickView = null;

    // target is cleared last, so the null check above catches any later unbind call.
    this.target = null;
  }
}
