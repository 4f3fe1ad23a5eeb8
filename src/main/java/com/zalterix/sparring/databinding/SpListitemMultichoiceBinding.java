package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;

/**
 * Holds one row of sp_listitem_multichoice: a checkbox and its title under a LinearLayout root.
 */
public final class SpListitemMultichoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox mdControl;

  @NonNull
  public final TextView mdTitle;

  private SpListitemMultichoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox mdControl, @NonNull TextView mdTitle) {
    this.rootView = rootView;
    this.mdControl = mdControl;
    this.mdTitle = mdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpListitemMultichoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not applied. Pass the list
    // container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpListitemMultichoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params only. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sp_listitem_multichoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpListitemMultichoiceBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is looked up before the title, so a layout missing both reports md_control.
    missingId: {
      id = R.id.md_control;
      AppCompatCheckBox mdControl = rootView.findViewById(id);
      if (mdControl == null) {
        break missingId;
      }

      id = R.id.md_title;
      TextView mdTitle = rootView.findViewById(id);
      if (mdTitle == null) {
        break missingId;
      }

      return new SpListitemMultichoiceBinding((LinearLayout) rootView, mdControl, mdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
