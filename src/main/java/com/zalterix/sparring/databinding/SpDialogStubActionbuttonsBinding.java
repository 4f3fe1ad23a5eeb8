package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.internal.DLButton;

/**
 * Binds sp_dialog_stub_actionbuttons, whose views are inflated straight into a caller's parent.
 * The root is that parent, so getRoot returns no view of this layout's own.
 */
public final class SpDialogStubActionbuttonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DLButton mdButtonDefaultNegative;

  @NonNull
  public final DLButton mdButtonDefaultNeutral;

  @NonNull
  public final DLButton mdButtonDefaultPositive;

  @NonNull
  public final View mdButtontopLine;

  @NonNull
  public final View mdButtontopLine1;

  @NonNull
  public final View mdButtontopLine2;

  @NonNull
  public final View mdLeftdiverLine;

  @NonNull
  public final View mdRightdiverLine;

  private SpDialogStubActionbuttonsBinding(@NonNull View rootView,
      @NonNull DLButton mdButtonDefaultNegative, @NonNull DLButton mdButtonDefaultNeutral,
      @NonNull DLButton mdButtonDefaultPositive, @NonNull View mdButtontopLine,
      @NonNull View mdButtontopLine1, @NonNull View mdButtontopLine2, @NonNull View mdLeftdiverLine,
      @NonNull View mdRightdiverLine) {
    this.rootView = rootView;
    this.mdButtonDefaultNegative = mdButtonDefaultNegative;
    this.mdButtonDefaultNeutral = mdButtonDefaultNeutral;
    this.mdButtonDefaultPositive = mdButtonDefaultPositive;
    this.mdButtontopLine = mdButtontopLine;
    this.mdButtontopLine1 = mdButtontopLine1;
    this.mdButtontopLine2 = mdButtontopLine2;
    this.mdLeftdiverLine = mdLeftdiverLine;
    this.mdRightdiverLine = mdRightdiverLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogStubActionbuttonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, and the inflated children need a container to land in,
    // so null is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the lookups below search the
    // parent's whole subtree.
    inflater.inflate(R.layout.sp_dialog_stub_actionbuttons, parent);
    // bind runs on parent, so a view with one of these ids that parent already holds may be
    // matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static SpDialogStubActionbuttonsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception names the first missing view in this order:
    // the negative, neutral and positive buttons, then the five lines.
    missingId: {
      id = R.id.md_buttonDefaultNegative;
      DLButton mdButtonDefaultNegative = rootView.findViewById(id);
      if (mdButtonDefaultNegative == null) {
        break missingId;
      }

      id = R.id.md_buttonDefaultNeutral;
      DLButton mdButtonDefaultNeutral = rootView.findViewById(id);
      if (mdButtonDefaultNeutral == null) {
        break missingId;
      }

      id = R.id.md_buttonDefaultPositive;
      DLButton mdButtonDefaultPositive = rootView.findViewById(id);
      if (mdButtonDefaultPositive == null) {
        break missingId;
      }

      id = R.id.md_buttontop_line;
      View mdButtontopLine = rootView.findViewById(id);
      if (mdButtontopLine == null) {
        break missingId;
      }

      id = R.id.md_buttontop_line1;
      View mdButtontopLine1 = rootView.findViewById(id);
      if (mdButtontopLine1 == null) {
        break missingId;
      }

      id = R.id.md_buttontop_line2;
      View mdButtontopLine2 = rootView.findViewById(id);
      if (mdButtontopLine2 == null) {
        break missingId;
      }

      id = R.id.md_leftdiver_line;
      View mdLeftdiverLine = rootView.findViewById(id);
      if (mdLeftdiverLine == null) {
        break missingId;
      }

      id = R.id.md_rightdiver_line;
      View mdRightdiverLine = rootView.findViewById(id);
      if (mdRightdiverLine == null) {
        break missingId;
      }

      return new SpDialogStubActionbuttonsBinding(rootView, mdButtonDefaultNegative,
          mdButtonDefaultNeutral, mdButtonDefaultPositive, mdButtontopLine, mdButtontopLine1,
          mdButtontopLine2, mdLeftdiverLine, mdRightdiverLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
