/*
 * Wires the fame-wall share screen's views into a FameWallShareActivity and routes its clicks
 * there. The constructor looks up every view in source by id and stores most of them on the
 * activity's fields. It gives seven views a debouncing listener that calls target.onViewClicked
 * with the clicked view, and keeps each of those seven in a private field. unbind undoes both
 * steps and then drops target. It must therefore run once, after construction, and a second call
 * throws.
 */
package com.zenletix.module.mixtrain.activity;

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
 * Binds the share card views into the activity and sends clicks on seven views to onViewClicked,
 * which must tell them apart by view id.
 */
public class FameWallShareActivity_ViewBinding<T extends FameWallShareActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; every listener below captures the constructor's
     * final target parameter rather than reading this field, so clearing it does not by itself
     * detach them.
     */
    protected T target;

    /**
     * Each of these seven is assigned once in the constructor, in the order declared here, and
     * unbind clears them in the same order after removing the listener from the view.
     */
    private View view2131296879;

    private View view2131296532;

    private View view2131296536;

    private View view2131296534;

    private View view2131296867;

    private View view2131296866;

    private View view2131296533;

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
        // Fields ending in an underscore bind to ids that also end in an underscore, a second set
        // of the same share widgets; each pair must stay matched to its own id.
        target.mixtrainFramewallShareHead_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head_, "field 'mixtrainFramewallShareHead_'", ImageView.class);
        target.mixtrainFramewallShareName_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_name_, "field 'mixtrainFramewallShareName_'", TextView.class);
        target.mixtrainFramewallSharePosition_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_position_, "field 'mixtrainFramewallSharePosition_'", TextView.class);
        target.mixtrainFramewallShareTotal_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_total_, "field 'mixtrainFramewallShareTotal_'", TextView.class);
        target.mixtrainFramewallShareComplete_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_complete_, "field 'mixtrainFramewallShareComplete_'", TextView.class);
        target.mixtrainFramewallShareTotalrank_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_totalrank_, "field 'mixtrainFramewallShareTotalrank_'", TextView.class);
        target.mixtrainFramewallShareGrouprank_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_grouprank_, "field 'mixtrainFramewallShareGrouprank_'", TextView.class);
        // The QR code image and the tip text have no unsuffixed counterpart; they exist only in
        // the underscore set.
        target.mixtrainFramewallShareQrcode_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_qrcode_, "field 'mixtrainFramewallShareQrcode_'", ImageView.class);
        target.mixtrainFramewallShareTip_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_tip_, "field 'mixtrainFramewallShareTip_'", TextView.class);
        // This field name lacks the underscore while its id mixtrain_famewall_share_layout_ has
        // one.
        target.mixtrainFramewallShareLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_layout_, "field 'mixtrainFramewallShareLayout'", AutoRelativeLayout.class);
        // The id common_birth_share_im is bound to the field commonMixTrainShareIm; the id's name
        // does not follow the field's.
        view = Utils.findRequiredView(source, R.id.common_birth_share_im, "field 'commonMixTrainShareIm' and method 'onViewClicked'");
        // castView checks the view found just above against ImageView, so this one view is both an
        // activity field and a click source.
        target.commonMixTrainShareIm = Utils.castView(view, R.id.common_birth_share_im, "field 'commonMixTrainShareIm'", ImageView.class);
        view2131296879 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches onViewClicked once; the raw view is
        // forwarded so the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two name lines are bound as plain View, so no type check is made on them and the
        // activity can only treat them as generic views.
        target.mixtrainFamewallShareNameLine = Utils.findRequiredView(source, R.id.mixtrain_famewall_share_name_line, "field 'mixtrainFamewallShareNameLine'");
        target.mixtrainFamewallShareNameLine_ = Utils.findRequiredView(source, R.id.mixtrain_famewall_share_name_line_, "field 'mixtrainFamewallShareNameLine_'");
        // The head-sign images follow the same split as the rest: one for the unsuffixed set, one
        // for the underscore set.
        target.mixTrainFameWallShareHeadSign = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head_sign, "field 'mixTrainFameWallShareHeadSign'", ImageView.class);
        target.mixTrainFameWallShareHeadSign_ = Utils.findRequiredViewAsType(source, R.id.mixtrain_famewall_share_head_sign_, "field 'mixTrainFameWallShareHeadSign_'", ImageView.class);
        // From here on the views only get listeners and are not stored on the activity; the
        // private view fields are what unbind uses to detach them.
        view = Utils.findRequiredView(source, R.id.mixtrain_famewall_share_close, "method 'onViewClicked'");
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_pyq, "method 'onViewClicked'");
        view2131296536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_weixin, "method 'onViewClicked'");
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_birth_share_qq, "method 'onViewClicked'");
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the child root and the outer root send their clicks to onViewClicked too, so a tap
        // on either reaches the same handler as the share buttons.
        view = Utils.findRequiredView(source, R.id.mixtrain_famewall_child_root, "method 'onViewClicked'");
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mixtrain_famewall_root, "method 'onViewClicked'");
        view2131296533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The check makes unbind not idempotent: once target is cleared, every further call throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields means any later read of these views returns null, and the
        // activity no longer holds them.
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

        // Each listener holds the activity, so its listener is taken off before the reference is
        // dropped; otherwise a view outliving the activity would keep it reachable.
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
        view2131296533.setOnClickListener(null);
        view2131296533 = null;

        // Clearing target last makes a repeated unbind hit the check above.
        this.target = null;
    }
}
