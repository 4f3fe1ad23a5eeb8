package com.zalterix.sparring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalterix.sparring.R;
import com.zalterix.sparring.ui.widget.dialog.MyScrollView;
import com.zalterix.sparring.ui.widget.dialog.internal.DLRootLayout;

/**
 * Binding for R.layout.sp_dialog_basic. Its root is a RelativeLayout, and mdRoot is looked up by
 * id inside it instead of being cast from the root, as the other dialog bindings do.
 */
public final class SpDialogBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final MyScrollView mdContentScrollView;

  @NonNull
  public final ImageView mdIcon0;

  @NonNull
  public final DLRootLayout mdRoot;

  private SpDialogBasicBinding(@NonNull RelativeLayout rootView, @NonNull TextView mdContent,
      @NonNull MyScrollView mdContentScrollView, @NonNull ImageView mdIcon0,
      @NonNull DLRootLayout mdRoot) {
    this.rootView = rootView;
    this.mdContent = mdContent;
    this.mdContentScrollView = mdContentScrollView;
    this.mdIcon0 = mdIcon0;
    this.mdRoot = mdRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpDialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpDialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sp_dialog_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpDialogBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null is the id named in the
      // exception.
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

      id = R.id.md_icon0;
      ImageView mdIcon0 = (ImageView) rootView.findViewById(id);
      if (mdIcon0 == null) {
        break missingId;
      }

      // Because md_root is found by id, a layout without it ends binding with the missing-view
      // error, just like the content views.
      id = R.id.md_root;
      DLRootLayout mdRoot = (DLRootLayout) rootView.findViewById(id);
      if (mdRoot == null) {
        break missingId;
      }

      return new SpDialogBasicBinding((RelativeLayout) rootView, mdContent, mdContentScrollView,
          mdIcon0, mdRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
