package com.zenletix.ui.mixtrain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the fame wall share screen views and its click handlers. Only views with handlers are also
 * held here, so their listeners can be removed on unbind.
 */
public class FameWallShareActivity_ViewBinding<T extends FameWallShareActivity> implements Unbinder {
  protected T target;

  private View commonBirthShareImView;
  private View mixtrainFamewallShareCloseView;
  private View commonBirthSharePyqView;
  private View commonBirthShareWeixinView;
  private View commonBirthShareQqView;
  private View mixtrainFamewallChildRootView;
  private View mixtrainFamewallRootView;

  @UiThread
  public FameWallShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mixtrainFramewallShareHead = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head, "field 'mixtrainFramewallShareHead'", ImageView.class);
    target.mixtrainFramewallShareName = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_name, "field 'mixtrainFramewallShareName'", TextView.class);
    target.mixtrainFramewallSharePosition = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_position, "field 'mixtrainFramewallSharePosition'", TextView.class);
    target.mixtrainFramewallShareTotal = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_total, "field 'mixtrainFramewallShareTotal'", TextView.class);
    target.mixtrainFramewallShareComplete = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_complete, "field 'mixtrainFramewallShareComplete'", TextView.class);
    target.mixtrainFramewallShareTotalrank = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_totalrank, "field 'mixtrainFramewallShareTotalrank'", TextView.class);
    target.mixtrainFramewallShareGrouprank = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_grouprank, "field 'mixtrainFramewallShareGrouprank'", TextView.class);
    // The fields ending in an underscore are a second set separate from the unsuffixed ones, each
    // bound to its own id ending in an underscore; both sets must exist in the layout.
    target.mixtrainFramewallShareHead_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head_, "field 'mixtrainFramewallShareHead_'", ImageView.class);
    target.mixtrainFramewallShareName_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_name_, "field 'mixtrainFramewallShareName_'", TextView.class);
    target.mixtrainFramewallSharePosition_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_position_, "field 'mixtrainFramewallSharePosition_'", TextView.class);
    target.mixtrainFramewallShareTotal_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_total_, "field 'mixtrainFramewallShareTotal_'", TextView.class);
    target.mixtrainFramewallShareComplete_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_complete_, "field 'mixtrainFramewallShareComplete_'", TextView.class);
    target.mixtrainFramewallShareTotalrank_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_totalrank_, "field 'mixtrainFramewallShareTotalrank_'", TextView.class);
    target.mixtrainFramewallShareGrouprank_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_grouprank_, "field 'mixtrainFramewallShareGrouprank_'", TextView.class);
    target.mixtrainFramewallShareQrcode_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_qrcode_, "field 'mixtrainFramewallShareQrcode_'", ImageView.class);
    target.mixtrainFramewallShareTip_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_tip_, "field 'mixtrainFramewallShareTip_'", TextView.class);
    // The layout id ends in an underscore but the field name does not; the id is the one that must
    // match the layout.
    target.mixtrainFramewallShareLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_layout_, "field 'mixtrainFramewallShareLayout'", AutoRelativeLayout.class);
    // This view is both a field and a click target, so it is found once, then cast, and its
    // reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.common_birth_share_im, "field 'commonMixTrainShareIm' and method 'onViewClicked'");
    target.commonMixTrainShareIm = Utils.castView(view, R.id.common_birth_share_im, "field 'commonMixTrainShareIm'", ImageView.class);
    commonBirthShareImView = view;
    // All seven handlers send the clicked view to the same onViewClicked, which has to tell them
    // apart by view id. DebouncingOnClickListener drops rapid repeat clicks across the whole app.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mixtrainFamewallShareNameLine = Utils.findRequiredView(source, R.id.mixtrain_famewall_share_name_line, "field 'mixtrainFamewallShareNameLine'");
    target.mixtrainFamewallShareNameLine_ = Utils.findRequiredView(source, R.id.mixtrain_famewall_share_name_line_, "field 'mixtrainFamewallShareNameLine_'");
    target.mixTrainFameWallShareHeadSign = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head_sign, "field 'mixTrainFameWallShareHeadSign'", ImageView.class);
    target.mixTrainFameWallShareHeadSign_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head_sign_, "field 'mixTrainFameWallShareHeadSign_'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mixtrain_famewall_share_close, "method 'onViewClicked'");
    mixtrainFamewallShareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_birth_share_pyq, "method 'onViewClicked'");
    commonBirthSharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_birth_share_weixin, "method 'onViewClicked'");
    commonBirthShareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_birth_share_qq, "method 'onViewClicked'");
    commonBirthShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the child root and the outer root take clicks; if they are nested, the child's handler
    // consumes touches inside its own bounds.
    view = Utils.findRequiredView(source, R.id.mixtrain_famewall_child_root, "method 'onViewClicked'");
    mixtrainFamewallChildRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mixtrain_famewall_root, "method 'onViewClicked'");
    mixtrainFamewallRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses must call super so that the fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws; every held view field is also nulled below, so a second pass
    // could not run in any case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mixtrainFramewallShareHead = null;
    target.mixtrainFramewallShareName = null;
    target.mixtrainFramewallSharePosition = null;
    target.mixtrainFramewallShareTotal = null;
    target.mixtrainFramewallShareComplete = null;
    target.mixtrainFramewallShareTotalrank = null;
    target.mixtrainFramewallShareGrouprank = null;
    target.mixtrainFramewallShareHead_ = null;
    target.mixtrainFramewallShareName_ = null;
    target.mixtrainFramewallSharePosition_ = null;
    target.mixtrainFramewallShareTotal_ = null;
    target.mixtrainFramewallShareComplete_ = null;
    target.mixtrainFramewallShareTotalrank_ = null;
    target.mixtrainFramewallShareGrouprank_ = null;
    target.mixtrainFramewallShareQrcode_ = null;
    target.mixtrainFramewallShareTip_ = null;
    target.mixtrainFramewallShareLayout = null;
    target.commonMixTrainShareIm = null;
    target.mixtrainFamewallShareNameLine = null;
    target.mixtrainFamewallShareNameLine_ = null;
    target.mixTrainFameWallShareHeadSign = null;
    target.mixTrainFameWallShareHeadSign_ = null;

    // Removing each listener breaks the captured reference to target, so a view that outlives the
    // activity cannot keep it alive. Clearing a listener and then nulling its field keeps that
    // pairing one to one.
    commonBirthShareImView.setOnClickListener(null);
    commonBirthShareImView = null;
    mixtrainFamewallShareCloseView.setOnClickListener(null);
    mixtrainFamewallShareCloseView = null;
    commonBirthSharePyqView.setOnClickListener(null);
    commonBirthSharePyqView = null;
    commonBirthShareWeixinView.setOnClickListener(null);
    commonBirthShareWeixinView = null;
    commonBirthShareQqView.setOnClickListener(null);
    commonBirthShareQqView = null;
    mixtrainFamewallChildRootView.setOnClickListener(null);
    mixtrainFamewallChildRootView = null;
    mixtrainFamewallRootView.setOnClickListener(null);
    mixtrainFamewallRootView = null;

    // Cleared last so that any later unbind call fails the check at the top.
    this.target = null;
  }
}
