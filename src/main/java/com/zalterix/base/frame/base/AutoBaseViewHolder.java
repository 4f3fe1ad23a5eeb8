/*
 * A list holder for the BaseViewHolder adapter library that scales each item view with AutoUtils
 * as the holder is built.
 */
package com.zalterix.base.frame.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class AutoBaseViewHolder extends BaseViewHolder{
  /**
   * Scales the item view to the screen after the base holder is built.
   */
  public AutoBaseViewHolder(View view) {
    super(view);
    // Must run on every holder so item sizes follow the auto layout rules.
    AutoUtils.autoSize(view);
  }
}
