package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;

/**
 * Typed references to the two views of activity_low_mobile_operating_system, looked up once in
 * bind.
 */
public final class ActivityLowMobileOperatingSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLowOperating;

  @NonNull
  public final ImageView imgToolBack;

  private ActivityLowMobileOperatingSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLowOperating, @NonNull ImageView imgToolBack) {
    this.rootView = rootView;
    this.imgLowOperating = imgLowOperating;
    this.imgToolBack = imgToolBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLowMobileOperatingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowMobileOperatingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params. Adding happens only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_low_mobile_operating_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLowMobileOperatingSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a break leaves the first missing view's id for the error
    // message.
    missingId: {
      id = R.id.img_low_operating;
      ImageView imgLowOperating = (ImageView) rootView.findViewById(id);
      if (imgLowOperating == null) {
        break missingId;
      }

      id = R.id.img_tool_back;
      ImageView imgToolBack = (ImageView) rootView.findViewById(id);
      if (imgToolBack == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLowMobileOperatingSystemBinding((ConstraintLayout) rootView,
          imgLowOperating, imgToolBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
