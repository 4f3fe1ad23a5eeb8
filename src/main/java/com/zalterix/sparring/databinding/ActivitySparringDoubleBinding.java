package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.SparringMicButton;

/**
 * All twelve views are required; bind fails if any is absent from activity_sparring_double.
 */
public final class ActivitySparringDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCardDoubleCommit;

  @NonNull
  public final SparringMicButton btnCardDoubleMic;

  @NonNull
  public final Button btnCardDoubleRevert;

  @NonNull
  public final LinearLayout llCardDoubleBottom;

  @NonNull
  public final LinearLayout llCardDoubleMic;

  @NonNull
  public final LinearLayout llCardDoubleTop;

  @NonNull
  public final RelativeLayout rlRevertCommit;

  @NonNull
  public final TextView txtCardDoubleBottomContent;

  @NonNull
  public final TextView txtCardDoubleBottomTitle;

  @NonNull
  public final TextView txtCardDoubleTopContent;

  @NonNull
  public final TextView txtCardDoubleTopTitle;

  @NonNull
  public final TextView txtClickToCancelRecord;

  private ActivitySparringDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCardDoubleCommit, @NonNull SparringMicButton btnCardDoubleMic,
      @NonNull Button btnCardDoubleRevert, @NonNull LinearLayout llCardDoubleBottom,
      @NonNull LinearLayout llCardDoubleMic, @NonNull LinearLayout llCardDoubleTop,
      @NonNull RelativeLayout rlRevertCommit, @NonNull TextView txtCardDoubleBottomContent,
      @NonNull TextView txtCardDoubleBottomTitle, @NonNull TextView txtCardDoubleTopContent,
      @NonNull TextView txtCardDoubleTopTitle, @NonNull TextView txtClickToCancelRecord) {
    this.rootView = rootView;
    this.btnCardDoubleCommit = btnCardDoubleCommit;
    this.btnCardDoubleMic = btnCardDoubleMic;
    this.btnCardDoubleRevert = btnCardDoubleRevert;
    this.llCardDoubleBottom = llCardDoubleBottom;
    this.llCardDoubleMic = llCardDoubleMic;
    this.llCardDoubleTop = llCardDoubleTop;
    this.rlRevertCommit = rlRevertCommit;
    this.txtCardDoubleBottomContent = txtCardDoubleBottomContent;
    this.txtCardDoubleBottomTitle = txtCardDoubleBottomTitle;
    this.txtCardDoubleTopContent = txtCardDoubleTopContent;
    this.txtCardDoubleTopTitle = txtCardDoubleTopTitle;
    this.txtClickToCancelRecord = txtClickToCancelRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparringDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparringDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from the parent. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_sparring_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparringDoubleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss. If both the commit button and the
    // cancel-record text are missing, only btn_card_double_commit is reported.
    missingId: {
      id = R.id.btn_card_double_commit;
      Button btnCardDoubleCommit = (Button) rootView.findViewById(id);
      if (btnCardDoubleCommit == null) {
        break missingId;
      }

      id = R.id.btn_card_double_mic;
      // The layout must declare SparringMicButton at this id, or the cast throws
      // ClassCastException.
      SparringMicButton btnCardDoubleMic = (SparringMicButton) rootView.findViewById(id);
      if (btnCardDoubleMic == null) {
        break missingId;
      }

      id = R.id.btn_card_double_revert;
      Button btnCardDoubleRevert = (Button) rootView.findViewById(id);
      if (btnCardDoubleRevert == null) {
        break missingId;
      }

      id = R.id.ll_card_double_bottom;
      LinearLayout llCardDoubleBottom = (LinearLayout) rootView.findViewById(id);
      if (llCardDoubleBottom == null) {
        break missingId;
      }

      id = R.id.ll_card_double_mic;
      LinearLayout llCardDoubleMic = (LinearLayout) rootView.findViewById(id);
      if (llCardDoubleMic == null) {
        break missingId;
      }

      id = R.id.ll_card_double_top;
      LinearLayout llCardDoubleTop = (LinearLayout) rootView.findViewById(id);
      if (llCardDoubleTop == null) {
        break missingId;
      }

      id = R.id.rl_revert_commit;
      // Must be a RelativeLayout in the layout, or the cast throws.
      RelativeLayout rlRevertCommit = (RelativeLayout) rootView.findViewById(id);
      if (rlRevertCommit == null) {
        break missingId;
      }

      id = R.id.txt_card_double_bottom_content;
      TextView txtCardDoubleBottomContent = (TextView) rootView.findViewById(id);
      if (txtCardDoubleBottomContent == null) {
        break missingId;
      }

      id = R.id.txt_card_double_bottom_title;
      TextView txtCardDoubleBottomTitle = (TextView) rootView.findViewById(id);
      if (txtCardDoubleBottomTitle == null) {
        break missingId;
      }

      id = R.id.txt_card_double_top_content;
      TextView txtCardDoubleTopContent = (TextView) rootView.findViewById(id);
      if (txtCardDoubleTopContent == null) {
        break missingId;
      }

      id = R.id.txt_card_double_top_title;
      TextView txtCardDoubleTopTitle = (TextView) rootView.findViewById(id);
      if (txtCardDoubleTopTitle == null) {
        break missingId;
      }

      id = R.id.txt_click_to_cancel_record;
      TextView txtClickToCancelRecord = (TextView) rootView.findViewById(id);
      if (txtClickToCancelRecord == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivitySparringDoubleBinding((LinearLayout) rootView, btnCardDoubleCommit,
          btnCardDoubleMic, btnCardDoubleRevert, llCardDoubleBottom, llCardDoubleMic, llCardDoubleTop,
          rlRevertCommit, txtCardDoubleBottomContent, txtCardDoubleBottomTitle,
          txtCardDoubleTopContent, txtCardDoubleTopTitle, txtClickToCancelRecord);
    }
    // getResourceName gives "package:id/name", so the message names the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
