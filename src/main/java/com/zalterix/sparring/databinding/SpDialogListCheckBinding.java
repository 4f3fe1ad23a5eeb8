package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Holds the views of sp_dialog_list_check. Every field is non-null once bind returns, and mdRoot
 * is the same object as the root.
 */
public final class SpDialogListCheckBinding implements ViewBinding {
  @NonNull
  private final DLRootLayout rootView;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final FrameLayout mdContentListViewFrame;

  @NonNull
  public final RecyclerView mdContentRecyclerView;

  @NonNull
  public final ScrollView mdContentScrollView;

  @NonNull
  public final CheckBox mdPromptCheckbox;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogListCheckBinding(@NonNull DLRootLayout rootView, @NonNull TextView mdContent,
      @NonNull FrameLayout mdContentListViewFrame, @NonNull RecyclerView mdContentRecyclerView,
      @NonNull ScrollView mdContentScrollView, @NonNull CheckBox mdPromptCheckbox,
      @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.mdContent = mdContent;
    this.mdContentListViewFrame = mdContentListViewFrame;
    this.mdContentRecyclerView = mdContentRecyclerView;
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
  public static SpDialogListCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogListCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view. Adding
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sp_dialog_list_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogListCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found, in the
    // order listed here.
    missingId: {
      id = R.id.md_content;
      TextView mdContent = rootView.findViewById(id);
      if (mdContent == null) {
        break missingId;
      }

      id = R.id.md_contentListViewFrame;
      FrameLayout mdContentListViewFrame = rootView.findViewById(id);
      if (mdContentListViewFrame == null) {
        break missingId;
      }

      id = R.id.md_contentRecyclerView;
      RecyclerView mdContentRecyclerView = rootView.findViewById(id);
      if (mdContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.md_contentScrollView;
      ScrollView mdContentScrollView = rootView.findViewById(id);
      if (mdContentScrollView == null) {
        break missingId;
      }

      id = R.id.md_promptCheckbox;
      CheckBox mdPromptCheckbox = rootView.findViewById(id);
      if (mdPromptCheckbox == null) {
        break missingId;
      }

      // No lookup is made here because mdRoot is rootView itself. A root that is not a
      // DLRootLayout fails with ClassCastException, not the missing-view exception.
      DLRootLayout mdRoot = (DLRootLayout) rootView;

      return new SpDialogListCheckBinding((DLRootLayout) rootView, mdContent,
          mdContentListViewFrame, mdContentRecyclerView, mdContentScrollView, mdPromptCheckbox,
          mdRoot);
    }
    // The message names the resource by its full package:type/entry name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
