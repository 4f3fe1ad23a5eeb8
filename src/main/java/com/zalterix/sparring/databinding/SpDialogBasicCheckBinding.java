package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.MyScrollView;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Binding for R.layout.sp_dialog_basic_check. The DLRootLayout root doubles as mdRoot, so that
 * field and getRoot() return the same object.
 */
public final class SpDialogBasicCheckBinding implements ViewBinding {
  @NonNull
  private final DLRootLayout rootView;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final MyScrollView mdContentScrollView;

  @NonNull
  public final CheckBox mdPromptCheckbox;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogBasicCheckBinding(@NonNull DLRootLayout rootView, @NonNull TextView mdContent,
      @NonNull MyScrollView mdContentScrollView, @NonNull CheckBox mdPromptCheckbox,
      @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.mdContent = mdContent;
    this.mdContentScrollView = mdContentScrollView;
    this.mdPromptCheckbox = mdPromptCheckbox;
    this.mdRoot = mdRoot;
  }

  @Override
  @NonNull
  public DLRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogBasicCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogBasicCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_dialog_basic_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogBasicCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.md_content;
      TextView mdContent = (TextView) rootView.findViewById(id);
      if (mdContent == null) {
        break missingId;
      }

      id = R.id.md_contentScrollView;
      MyScrollView mdContentScrollView = (MyScrollView) rootView.findViewById(id);
      if (mdContentScrollView == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, binding can no longer fail on a
      // missing id.
      id = R.id.md_promptCheckbox;
      CheckBox mdPromptCheckbox = (CheckBox) rootView.findViewById(id);
      if (mdPromptCheckbox == null) {
        break missingId;
      }

      // There is no lookup for md_root: the root is cast directly. This step cannot raise the
      // missing-view error, only a ClassCastException if the root has another type.
      DLRootLayout mdRoot = (DLRootLayout) rootView;

      return new SpDialogBasicCheckBinding((DLRootLayout) rootView, mdContent, mdContentScrollView,
          mdPromptCheckbox, mdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
