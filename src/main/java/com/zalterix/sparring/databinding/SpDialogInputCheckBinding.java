package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Binding for R.layout.sp_dialog_input_check. It has the same views as SpDialogInputBinding plus
 * mdPromptCheckbox, and the root again serves as mdRoot.
 */
public final class SpDialogInputCheckBinding implements ViewBinding {
  @NonNull
  private final DLRootLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final TextView mdMinMax;

  @NonNull
  public final CheckBox mdPromptCheckbox;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogInputCheckBinding(@NonNull DLRootLayout rootView, @NonNull EditText input,
      @NonNull TextView mdContent, @NonNull TextView mdMinMax,
      @NonNull CheckBox mdPromptCheckbox, @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.input = input;
    this.mdContent = mdContent;
    this.mdMinMax = mdMinMax;
    this.mdPromptCheckbox = mdPromptCheckbox;
    this.mdRoot = mdRoot;
  }

  @Override
  @NonNull
  public DLRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogInputCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogInputCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_dialog_input_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogInputCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Framework id android.R.id.input, not an app id. The EditText must carry @android:id/input,
      // or binding fails on this first lookup.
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

      id = R.id.md_minMax;
      TextView mdMinMax = (TextView) rootView.findViewById(id);
      if (mdMinMax == null) {
        break missingId;
      }

      // Checked last, so the message names md_promptCheckbox only when every earlier view was
      // found.
      id = R.id.md_promptCheckbox;
      CheckBox mdPromptCheckbox = (CheckBox) rootView.findViewById(id);
      if (mdPromptCheckbox == null) {
        break missingId;
      }

      // Cast, not looked up, so this step adds no missing-view case. A root of another type throws
      // ClassCastException here.
      DLRootLayout mdRoot = (DLRootLayout) rootView;

      return new SpDialogInputCheckBinding((DLRootLayout) rootView, input, mdContent, mdMinMax,
          mdPromptCheckbox, mdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
