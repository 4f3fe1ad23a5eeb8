package com.zenletix.module.videoListPlay.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;

/**
 * Binds the four annotated views. findRequired fails immediately if an id is missing from the
 * layout.
 */
public class VideoListPlayFragment_ViewBinding implements Unbinder {
  private VideoListPlayFragment target;

  public VideoListPlayFragment_ViewBinding(VideoListPlayFragment target, View source) {
    this.target = target;

    target.examLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'examLayoutRoot'", RelativeLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.examList = Utils.findRequiredViewAsType(source, R.id.exam_list, "field 'examList'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  public void unbind() {
    VideoListPlayFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examLayoutRoot = null;
    target.ptrClassicFrameLayout = null;
    target.examList = null;
    target.errorLayout = null;
  }
}
