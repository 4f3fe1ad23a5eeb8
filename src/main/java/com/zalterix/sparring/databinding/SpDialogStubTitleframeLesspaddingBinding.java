package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;

/**
 * Holds the views of sp_dialog_stub_titleframe_lesspadding. It has the same ids as the plain title
 * frame, and mdTitleFrame is the root itself.
 */
public final class SpDialogStubTitleframeLesspaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mdIcon;

  @NonNull
  public final TextView mdTitle;

  @NonNull
  public final LinearLayout mdTitleFrame;

  private SpDialogStubTitleframeLesspaddingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mdIcon, @NonNull TextView mdTitle, @NonNull LinearLayout mdTitleFrame) {
    this.rootView = rootView;
    this.mdIcon = mdIcon;
    this.mdTitle = mdTitle;
    this.mdTitleFrame = mdTitleFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogStubTitleframeLesspaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogStubTitleframeLesspaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The view is added below when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.sp_dialog_stub_titleframe_lesspadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogStubTitleframeLesspaddingBinding bind(@NonNull View rootView) {
    int id;
    // md_icon is checked before md_title, so a layout missing both reports md_icon.
    missingId: {
      id = R.id.md_icon;
      ImageView mdIcon = rootView.findViewById(id);
      if (mdIcon == null) {
        break missingId;
      }

      id = R.id.md_title;
      TextView mdTitle = rootView.findViewById(id);
      if (mdTitle == null) {
        break missingId;
      }

      // The frame is the root, not found by id. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout mdTitleFrame = (LinearLayout) rootView;

      return new SpDialogStubTitleframeLesspaddingBinding((LinearLayout) rootView, mdIcon, mdTitle,
          mdTitleFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
