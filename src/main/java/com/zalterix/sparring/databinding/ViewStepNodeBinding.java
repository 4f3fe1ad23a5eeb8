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
import com.zalterix.sparring.ui.widget.maxheightscrollview.MaxHeightNestedScrollView;

/**
 * Holds the views of view_step_node. All three are required, and the root must be a LinearLayout.
 */
public final class ViewStepNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightNestedScrollView scroCard;

  @NonNull
  public final TextView tvCardContent;

  @NonNull
  public final TextView tvCardTitle;

  private ViewStepNodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightNestedScrollView scroCard, @NonNull TextView tvCardContent,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.scroCard = scroCard;
    this.tvCardContent = tvCardContent;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent supply layout params only. The view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_step_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepNodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is scro_card, tv_card_content, tv_card_title, and id holds the first one
    // missing for the message.
    missingId: {
      id = R.id.scro_card;
      MaxHeightNestedScrollView scroCard = rootView.findViewById(id);
      if (scroCard == null) {
        break missingId;
      }

      id = R.id.tv_card_content;
      TextView tvCardContent = rootView.findViewById(id);
      if (tvCardContent == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a wrong root type gives ClassCastException,
      // not the missing-view exception.
      return new ViewStepNodeBinding((LinearLayout) rootView, scroCard, tvCardContent, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
