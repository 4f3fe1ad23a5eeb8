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
 * Binds the three child views of R.layout.view_toast_loading, whose root must be a RelativeLayout.
 */
public final class ViewToastLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingMsg;

  @NonNull
  public final LottieAnimationView phLoadingProcessDialog;

  @NonNull
  public final ImageView phToastImage;

  private ViewToastLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingMsg,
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
  public static ViewToastLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false still builds layout params from the
    // parent; the attach happens separately below.
    View root = inflater.inflate(R.layout.view_toast_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last ID looked up, so the exception names the first view that is
    // missing.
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

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ViewToastLoadingBinding((RelativeLayout) rootView, loadingMsg,
          phLoadingProcessDialog, phToastImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
