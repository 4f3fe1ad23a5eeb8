package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Binding for R.layout.sp_dialog_input. mdRoot is the root itself, cast rather than looked up.
 */
public final class SpDialogInputBinding implements ViewBinding {
  @NonNull
  private final DLRootLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final TextView mdMinMax;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogInputBinding(@NonNull DLRootLayout rootView, @NonNull EditText input,
      @NonNull TextView mdContent, @NonNull TextView mdMinMax, @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.input = input;
    this.mdContent = mdContent;
    this.mdMinMax = mdMinMax;
    this.mdRoot = mdRoot;
  }

  @Override
  @NonNull
  public DLRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the framework id android.R.id.input, not the app's R, so the EditText must be
      // declared with @android:id/input. If it is missing, the message names it through the
      // framework's resource name.
      id = android.R.id.input;
      EditText input = (EditText) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.md_content;
      TextView mdContent = (TextView) rootView.findViewById(id);
      if (mdContent == null) {
        break missingId;
      }

      // Checked after md_content. When both are missing, only md_content is reported.
      id = R.id.md_minMax;
      TextView mdMinMax = (TextView) rootView.findViewById(id);
      if (mdMinMax == null) {
        break missingId;
      }

      DLRootLayout mdRoot = (DLRootLayout) rootView;

      return new SpDialogInputBinding((DLRootLayout) rootView, input, mdContent, mdMinMax, mdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
