package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.base.frame.pulltorefresh.PtrClassicFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds views and three click handlers; clicked views are kept in fields so unbind can detach
 * their listeners.
 */
public class XuanKeSquareActivity_ViewBinding<T extends XuanKeSquareActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can clear its listener; without it the listener would keep
   * the activity reachable through the view.
   */
  private View view2131821328;

  private View view2131821326;

  private View view2131821329;

  @UiThread
  public XuanKeSquareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.xuankeSquare = Utils.findRequiredViewAsType(source, R.id.xuanke_square, "field 'xuankeSquare'", RecyclerView.class);
    target.refreshXuankeSquare = Utils.findRequiredViewAsType(source, R.id.refresh_xuanke_square, "field 'refreshXuankeSquare'", PtrClassicFrameLayout.class);
    target.xuankeSquareMine = Utils.findRequiredViewAsType(source, R.id.xuanke_square_mine, "field 'xuankeSquareMine'", RecyclerView.class);
    View view;
    // Found once and used both for the field and the click handler; the description names both so
    // a missing id error points at each use.
    view = Utils.findRequiredView(source, R.id.zenletix_xuanke_square_add, "field 'zenletixXuankeSquareAdd' and method 'onZenletixXuankeSquareAddClicked'");
    // Casting the same view keeps field and listener on one object; throws if it is not an
    // AutoLinearLayout.
    target.zenletixXuankeSquareAdd = Utils.castView(view, R.id.zenletix_xuanke_square_add, "field 'zenletixXuankeSquareAdd'", AutoLinearLayout.class);
    view2131821328 = view;
    // The debouncing listener drops clicks that come too soon after one already being handled, so
    // rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZenletixXuankeSquareAddClicked();
      }
    });
    target.squareXuankeSquareImage = Utils.findRequiredViewAsType(source, R.id.square_xuanke_square_image, "field 'squareXuankeSquareImage'", ImageView.class);
    target.mineXuankeSquareImage = Utils.findRequiredViewAsType(source, R.id.mine_xuanke_square_image, "field 'mineXuankeSquareImage'", ImageView.class);
    target.dddddddddddddddd = Utils.findRequiredViewAsType(source, R.id.dddddddddddddddd, "field 'dddddddddddddddd'", AutoRelativeLayout.class);
    // This view has no field in the activity; only the stored reference lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.zenletix_xuanke_square_btn, "method 'onZenletixXuankeSquareBtnClicked'");
    view2131821326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZenletixXuankeSquareBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.zenletix_xuanke_square_mine_btn, "method 'onZenletixXuankeSquareMineBtnClicked'");
    view2131821329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZenletixXuankeSquareMineBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xuankeSquare = null;
    target.refreshXuankeSquare = null;
    target.xuankeSquareMine = null;
    target.zenletixXuankeSquareAdd = null;
    target.squareXuankeSquareImage = null;
    target.mineXuankeSquareImage = null;
    target.dddddddddddddddd = null;

    // Listeners are cleared before the references are dropped, since the view outlives this
    // binding only if it stays attached; after this the activity handlers cannot fire.
    view2131821328.setOnClickListener(null);
    view2131821328 = null;
    view2131821326.setOnClickListener(null);
    view2131821326 = null;
    view2131821329.setOnClickListener(null);
    view2131821329 = null;

    // Cleared last, after the check above used it, so a second call hits the exception.
    this.target = null;
  }
}
