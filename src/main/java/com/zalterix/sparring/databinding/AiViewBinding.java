package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.GifSmoothPlayView;
import com.zalterix.sparring.ui.widget.SparringMicButton;
import com.zalterix.sparring.ui.widget.StepNodeViewGroup;

/**
 * Holds a typed reference to every view with an id in R.layout.ai_view. All of them are required,
 * so a binding exists only when every lookup succeeded.
 */
public final class AiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final SparringMicButton btnMic;

  @NonNull
  public final Button btnRevert;

  @NonNull
  public final GifSmoothPlayView gifSmoothPlayView;

  @NonNull
  public final ImageView imgToolBack;

  @NonNull
  public final LinearLayout llMicBtn;

  @NonNull
  public final RelativeLayout rlMicArea;

  @NonNull
  public final RelativeLayout rlRevertCommit;

  /**
   * This is the same object that getRoot() returns: the layout root is exposed a second time under
   * this id-based name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StepNodeViewGroup stepNodeVg;

  @NonNull
  public final TextView txtClickToCancelRecord;

  @NonNull
  public final LinearLayout viewNeedOffset;

  private AiViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnCommit,
      @NonNull SparringMicButton btnMic, @NonNull Button btnRevert,
      @NonNull GifSmoothPlayView gifSmoothPlayView, @NonNull ImageView imgToolBack,
      @NonNull LinearLayout llMicBtn, @NonNull RelativeLayout rlMicArea,
      @NonNull RelativeLayout rlRevertCommit, @NonNull ConstraintLayout rootView,
      @NonNull StepNodeViewGroup stepNodeVg, @NonNull TextView txtClickToCancelRecord,
      @NonNull LinearLayout viewNeedOffset) {
    this.rootLayout = rootLayout;
    this.btnCommit = btnCommit;
    this.btnMic = btnMic;
    this.btnRevert = btnRevert;
    this.gifSmoothPlayView = gifSmoothPlayView;
    this.imgToolBack = imgToolBack;
    this.llMicBtn = llMicBtn;
    this.rlMicArea = rlMicArea;
    this.rlRevertCommit = rlRevertCommit;
    this.rootView = rootView;
    this.stepNodeVg = stepNodeVg;
    this.txtClickToCancelRecord = txtClickToCancelRecord;
    this.viewNeedOffset = viewNeedOffset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching happens
    // below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.ai_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves the id of the first
    // missing view for the message at the end.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = (Button) rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      SparringMicButton btnMic = (SparringMicButton) rootView.findViewById(id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_revert;
      Button btnRevert = (Button) rootView.findViewById(id);
      if (btnRevert == null) {
        break missingId;
      }

      id = R.id.gifSmoothPlayView;
      GifSmoothPlayView gifSmoothPlayView = (GifSmoothPlayView) rootView.findViewById(id);
      if (gifSmoothPlayView == null) {
        break missingId;
      }

      id = R.id.img_tool_back;
      ImageView imgToolBack = (ImageView) rootView.findViewById(id);
      if (imgToolBack == null) {
        break missingId;
      }

      id = R.id.ll_mic_btn;
      LinearLayout llMicBtn = (LinearLayout) rootView.findViewById(id);
      if (llMicBtn == null) {
        break missingId;
      }

      id = R.id.rl_mic_area;
      RelativeLayout rlMicArea = (RelativeLayout) rootView.findViewById(id);
      if (rlMicArea == null) {
        break missingId;
      }

      id = R.id.rl_revert_commit;
      RelativeLayout rlRevertCommit = (RelativeLayout) rootView.findViewById(id);
      if (rlRevertCommit == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.stepNodeVg;
      StepNodeViewGroup stepNodeVg = (StepNodeViewGroup) rootView.findViewById(id);
      if (stepNodeVg == null) {
        break missingId;
      }

      id = R.id.txt_click_to_cancel_record;
      TextView txtClickToCancelRecord = (TextView) rootView.findViewById(id);
      if (txtClickToCancelRecord == null) {
        break missingId;
      }

      id = R.id.view_need_offset;
      LinearLayout viewNeedOffset = (LinearLayout) rootView.findViewById(id);
      if (viewNeedOffset == null) {
        break missingId;
      }

      return new AiViewBinding((ConstraintLayout) rootView, btnCommit, btnMic, btnRevert,
          gifSmoothPlayView, imgToolBack, llMicBtn, rlMicArea, rlRevertCommit, rootView2,
          stepNodeVg, txtClickToCancelRecord, viewNeedOffset);
    }
    // Reached only through a break. It reports the resource name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
