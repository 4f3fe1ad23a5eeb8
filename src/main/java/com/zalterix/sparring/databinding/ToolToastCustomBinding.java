package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;

/**
 * Holds the views of tool_toast_custom. The text view uses the platform id android.R.id.message,
 * not an app id.
 */
public final class ToolToastCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView phToastTip;

  private ToolToastCustomBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull ImageView phToastTip) {
    this.rootView = rootView;
    this.message = message;
    this.phToastTip = phToastTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params only. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tool_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolToastCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is a platform id, so a missing view is reported under the android package rather than
      // this app's.
      id = android.R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ph_toast_tip;
      ImageView phToastTip = rootView.findViewById(id);
      if (phToastTip == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a non-RelativeLayout root gives ClassCastException.
      return new ToolToastCustomBinding((RelativeLayout) rootView, message, phToastTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
