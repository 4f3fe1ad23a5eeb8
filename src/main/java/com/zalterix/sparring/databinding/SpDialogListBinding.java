package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.MyScrollView;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Binding for R.layout.sp_dialog_list. All four content views are required, including both the
 * RecyclerView and the scroll view, and the DLRootLayout root also serves as mdRoot.
 */
public final class SpDialogListBinding implements ViewBinding {
  @NonNull
  private final DLRootLayout rootView;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final FrameLayout mdContentListViewFrame;

  @NonNull
  public final RecyclerView mdContentRecyclerView;

  @NonNull
  public final MyScrollView mdContentScrollView;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogListBinding(@NonNull DLRootLayout rootView, @NonNull TextView mdContent,
      @NonNull FrameLayout mdContentListViewFrame, @NonNull RecyclerView mdContentRecyclerView,
      @NonNull MyScrollView mdContentScrollView, @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.mdContent = mdContent;
    this.mdContentListViewFrame = mdContentListViewFrame;
    this.mdContentRecyclerView = mdContentRecyclerView;
    this.mdContentScrollView = mdContentScrollView;
    this.mdRoot = mdRoot;
  }

  @Override
  @NonNull
  public DLRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.md_content;
      TextView mdContent = (TextView) rootView.findViewById(id);
      if (mdContent == null) {
        break missingId;
      }

      // The frame and the RecyclerView are each found from the root, not from each other, so how
      // they are nested in the layout does not affect binding.
      id = R.id.md_contentListViewFrame;
      FrameLayout mdContentListViewFrame = (FrameLayout) rootView.findViewById(id);
      if (mdContentListViewFrame == null) {
        break missingId;
      }

      id = R.id.md_contentRecyclerView;
      RecyclerView mdContentRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mdContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.md_contentScrollView;
      MyScrollView mdContentScrollView = (MyScrollView) rootView.findViewById(id);
      if (mdContentScrollView == null) {
        break missingId;
      }

      // Cast rather than found. A root of another type throws ClassCastException only after all
      // four lookups have succeeded.
      DLRootLayout mdRoot = (DLRootLayout) rootView;

      return new SpDialogListBinding((DLRootLayout) rootView, mdContent, mdContentListViewFrame,
          mdContentRecyclerView, mdContentScrollView, mdRoot);
    }
    // id holds the last value assigned before the break, which is the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
