package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Binding for R.layout.sp_dialog_custom: a DLRootLayout root, also exposed as mdRoot, around one
 * required FrameLayout.
 */
public final class SpDialogCustomBinding implements ViewBinding {
  @NonNull
  private final DLRootLayout rootView;

  @NonNull
  public final FrameLayout mdCustomViewFrame;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogCustomBinding(@NonNull DLRootLayout rootView,
      @NonNull FrameLayout mdCustomViewFrame, @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.mdCustomViewFrame = mdCustomViewFrame;
    this.mdRoot = mdRoot;
  }

  @Override
  @NonNull
  public DLRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sp_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.md_customViewFrame;
      FrameLayout mdCustomViewFrame = (FrameLayout) rootView.findViewById(id);
      if (mdCustomViewFrame == null) {
        break missingId;
      }

      // The root is cast rather than found, so md_customViewFrame is the only id that can be
      // reported missing.
      DLRootLayout mdRoot = (DLRootLayout) rootView;

      return new SpDialogCustomBinding((DLRootLayout) rootView, mdCustomViewFrame, mdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
