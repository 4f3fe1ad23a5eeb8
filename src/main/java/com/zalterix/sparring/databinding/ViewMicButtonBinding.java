package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalterix.sparring.R;

/**
 * Binds view_mic_button, whose views are inflated straight into the caller's parent, so getRoot
 * returns that parent.
 */
public final class ViewMicButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flMic;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final LottieAnimationView lottieavListen;

  @NonNull
  public final LottieAnimationView lottieavProcess;

  private ViewMicButtonBinding(@NonNull View rootView, @NonNull FrameLayout flMic,
      @NonNull ImageView ivMic, @NonNull LottieAnimationView lottieavListen,
      @NonNull LottieAnimationView lottieavProcess) {
    this.rootView = rootView;
    this.flMic = flMic;
    this.ivMic = ivMic;
    this.lottieavListen = lottieavListen;
    this.lottieavProcess = lottieavProcess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so null is rejected here before the inflater would
    // attach children to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_mic_button, parent);
    // Binding the parent means any view already in it with one of these ids may be matched instead
    // of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewMicButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fl_mic, iv_mic, lottieav_listen, lottieav_process, and the first one
    // missing is reported.
    missingId: {
      id = R.id.fl_mic;
      FrameLayout flMic = rootView.findViewById(id);
      if (flMic == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.lottieav_listen;
      LottieAnimationView lottieavListen = rootView.findViewById(id);
      if (lottieavListen == null) {
        break missingId;
      }

      id = R.id.lottieav_process;
      LottieAnimationView lottieavProcess = rootView.findViewById(id);
      if (lottieavProcess == null) {
        break missingId;
      }

      return new ViewMicButtonBinding(rootView, flMic, ivMic, lottieavListen, lottieavProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
