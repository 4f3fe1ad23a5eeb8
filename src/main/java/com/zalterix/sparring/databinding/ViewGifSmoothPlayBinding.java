package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;

/**
 * Binds view_gif_smooth_play, whose views go straight into the caller's parent, and getRoot
 * returns that parent.
 */
public final class ViewGifSmoothPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGifBottom;

  @NonNull
  public final ImageView ivGifTop;

  private ViewGifSmoothPlayBinding(@NonNull View rootView, @NonNull ImageView ivGifBottom,
      @NonNull ImageView ivGifTop) {
    this.rootView = rootView;
    this.ivGifBottom = ivGifBottom;
    this.ivGifTop = ivGifTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGifSmoothPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, and without a parent the children would have nowhere to
    // attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gif_smooth_play, parent);
    // bind searches the whole parent, so an iv_gif_bottom or iv_gif_top already in it may be found
    // first.
    return bind(parent);
  }

  @NonNull
  public static ViewGifSmoothPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gif_bottom;
      ImageView ivGifBottom = rootView.findViewById(id);
      if (ivGifBottom == null) {
        break missingId;
      }

      id = R.id.iv_gif_top;
      ImageView ivGifTop = rootView.findViewById(id);
      if (ivGifTop == null) {
        break missingId;
      }

      return new ViewGifSmoothPlayBinding(rootView, ivGifBottom, ivGifTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
