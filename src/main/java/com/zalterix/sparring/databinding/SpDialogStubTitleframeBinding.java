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
 * Holds the views of sp_dialog_stub_titleframe. mdTitleFrame is the root itself, not a child.
 */
public final class SpDialogStubTitleframeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mdIcon;

  @NonNull
  public final TextView mdTitle;

  @NonNull
  public final LinearLayout mdTitleFrame;

  private SpDialogStubTitleframeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mdIcon,
      @NonNull TextView mdTitle, @NonNull LinearLayout mdTitleFrame) {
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
  public static SpDialogStubTitleframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogStubTitleframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent only supply layout params. attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.sp_dialog_stub_titleframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogStubTitleframeBinding bind(@NonNull View rootView) {
    int id;
    // Only md_icon and md_title are looked up, and id keeps the one that failed for the message.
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

      // There is no lookup for the frame, because it is rootView. A root other than a LinearLayout
      // fails with ClassCastException.
      LinearLayout mdTitleFrame = (LinearLayout) rootView;

      return new SpDialogStubTitleframeBinding((LinearLayout) rootView, mdIcon, mdTitle,
          mdTitleFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
