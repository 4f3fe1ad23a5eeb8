package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.AIView;

/**
 * The layout's root is itself the AIView, so root and rootView point to the same object.
 */
public final class ActivitySparringBinding implements ViewBinding {
  @NonNull
  private final AIView root;

  @NonNull
  public final AIView rootView;

  private ActivitySparringBinding(@NonNull AIView root, @NonNull AIView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AIView getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySparringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sparring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparringBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AIView.
    AIView aiView = (AIView) rootView;

    return new ActivitySparringBinding((AIView) rootView, aiView);
  }
}
