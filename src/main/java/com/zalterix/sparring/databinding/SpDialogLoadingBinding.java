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

import com.airbnb.lottie.LottieAnimationView;
import com.zalterix.sparring.R;

/**
 * Holds the views of sp_dialog_loading. All three are required, and the root must be a
 * RelativeLayout.
 */
public final class SpDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final LottieAnimationView phLoadingProcessDialog;

  @NonNull
  public final ImageView phToastImage;

  private SpDialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingMsg,
      @NonNull LottieAnimationView phLoadingProcessDialog, @NonNull ImageView phToastImage) {
    this.rootView = rootView;
    this.loadingMsg = loadingMsg;
    this.phLoadingProcessDialog = phLoadingProcessDialog;
    this.phToastImage = phToastImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params only. The view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sp_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the exception names the first missing view.
    missingId: {
      id = R.id.loading_msg;
      TextView loadingMsg = rootView.findViewById(id);
      if (loadingMsg == null) {
        break missingId;
      }

      id = R.id.ph_loading_process_dialog;
      LottieAnimationView phLoadingProcessDialog = rootView.findViewById(id);
      if (phLoadingProcessDialog == null) {
        break missingId;
      }

      id = R.id.ph_toast_image;
      ImageView phToastImage = rootView.findViewById(id);
      if (phToastImage == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a wrong root type gives
      // ClassCastException instead.
      return new SpDialogLoadingBinding((RelativeLayout) rootView, loadingMsg,
          phLoadingProcessDialog, phToastImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
