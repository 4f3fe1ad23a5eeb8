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
 * Binds the title and content texts of activity_sparring_signal_bottom; both are required.
 */
public final class ActivitySparringSignalBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCardSignalBottomContent;

  @NonNull
  public final TextView txtCardSignalBottomTitle;

  private ActivitySparringSignalBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCardSignalBottomContent, @NonNull TextView txtCardSignalBottomTitle) {
    this.rootView = rootView;
    this.txtCardSignalBottomContent = txtCardSignalBottomContent;
    this.txtCardSignalBottomTitle = txtCardSignalBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparringSignalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparringSignalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params. With attachToParent true, a
    // null parent throws.
    View root = inflater.inflate(R.layout.activity_sparring_signal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparringSignalBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The content view is checked before the title, so when both are missing the error names
    // txt_card_signal_bottom_content.
    missingId: {
      id = R.id.txt_card_signal_bottom_content;
      TextView txtCardSignalBottomContent = (TextView) rootView.findViewById(id);
      if (txtCardSignalBottomContent == null) {
        break missingId;
      }

      id = R.id.txt_card_signal_bottom_title;
      TextView txtCardSignalBottomTitle = (TextView) rootView.findViewById(id);
      if (txtCardSignalBottomTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySparringSignalBottomBinding((LinearLayout) rootView,
          txtCardSignalBottomContent, txtCardSignalBottomTitle);
    }
    // The message carries the full resource name, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
