/*
 * Finds the photo list view in the given root and stores it in the fragment; unbind clears it
 * again. Each instance binds one fragment, and can unbind it only once.
 */
package com.zalterix.base.frame.photoselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.base.frame.R;

/**
 * Binds the @BindView field of PhotoSelectFragment (ButterKnife.bind looks this class up by name).
 */
public class PhotoSelectFragment_ViewBinding implements Unbinder {
  private PhotoSelectFragment target;

  @UiThread
  public PhotoSelectFragment_ViewBinding(PhotoSelectFragment target, View source) {
    this.target = target;

    // Throws if the view with that id is missing or is not a RecyclerView, naming the field in the
    // message.
    target.photoSelectList = Utils.findRequiredViewAsType(source, R.id.photo_select_list, "field 'photoSelectList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoSelectList = null;
  }
}
