package com.zenletix.module.msg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the tab views and pager of MessageActivity. Every view is required, so a missing id fails
 * at bind time instead of later as a null field.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Binding with the activity alone searches the window decor view, so it only succeeds after
    // the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.noticeTabRl = Utils.findRequiredViewAsType(source, R.id.notice_tab, "field 'noticeTabRl'", RelativeLayout.class);
    target.noticeTitleTv = Utils.findRequiredViewAsType(source, R.id.notice_tab_title, "field 'noticeTitleTv'", TextView.class);
    target.noticeUnderLineIv = Utils.findRequiredViewAsType(source, R.id.notice_under_line, "field 'noticeUnderLineIv'", ImageView.class);
    target.msgTabRl = Utils.findRequiredViewAsType(source, R.id.msg_tab, "field 'msgTabRl'", RelativeLayout.class);
    target.msgTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_tab_title, "field 'msgTitleTv'", TextView.class);
    target.msgUnderLineIv = Utils.findRequiredViewAsType(source, R.id.msg_under_line, "field 'msgUnderLineIv'", ImageView.class);
    target.containerVp = Utils.findRequiredViewAsType(source, R.id.container_vp, "field 'containerVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTabRl = null;
    target.noticeTitleTv = null;
    target.noticeUnderLineIv = null;
    target.msgTabRl = null;
    target.msgTitleTv = null;
    target.msgUnderLineIv = null;
    target.containerVp = null;
  }
}
