package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;

/**
 * Binds the title and content texts of activity_sparring_signal_middle; neither may be absent.
 */
public final class ActivitySparringSignalMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCardSignalMiddleContent;

  @NonNull
  public final TextView txtCardSignalMiddleTitle;

  private ActivitySparringSignalMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCardSignalMiddleContent, @NonNull TextView txtCardSignalMiddleTitle) {
    this.rootView = rootView;
    this.txtCardSignalMiddleContent = txtCardSignalMiddleContent;
    this.txtCardSignalMiddleTitle = txtCardSignalMiddleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparringSignalMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparringSignalMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sparring_signal_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparringSignalMiddleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The content view is looked up before the title, so when both are missing the content view's
    // id is reported.
    missingId: {
      id = R.id.txt_card_signal_middle_content;
      TextView txtCardSignalMiddleContent = (TextView) rootView.findViewById(id);
      if (txtCardSignalMiddleContent == null) {
        break missingId;
      }

      id = R.id.txt_card_signal_middle_title;
      TextView txtCardSignalMiddleTitle = (TextView) rootView.findViewById(id);
      if (txtCardSignalMiddleTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySparringSignalMiddleBinding((LinearLayout) rootView,
          txtCardSignalMiddleContent, txtCardSignalMiddleTitle);
    }
    // The message carries the full resource name, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
