package com.zenletix.module.richscan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

public class RichScanActivity_ViewBinding implements Unbinder {
    private RichScanActivity target;

    public RichScanActivity_ViewBinding(RichScanActivity target) {
        // Binds against the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RichScanActivity_ViewBinding(RichScanActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id. The quoted field name appears in
        // that error.
        target.wholeLayout = Utils.findRequiredView(source, R.id.activity_whole_layout, "field 'wholeLayout'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIv'", ImageView.class);
        target.qrScanLv = Utils.findRequiredView(source, R.id.qr_scan_layout, "field 'qrScanLv'");
        target.qrScanLineIv = Utils.findRequiredViewAsType(source, R.id.qr_scan_line, "field 'qrScanLineIv'", ImageView.class);
        target.smartScanLv = Utils.findRequiredView(source, R.id.smart_scan_layout, "field 'smartScanLv'");
        target.smartScanLineIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_line, "field 'smartScanLineIv'", ImageView.class);
        target.smartScanQuestionIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_question, "field 'smartScanQuestionIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        RichScanActivity target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references held by the activity.
        target.wholeLayout = null;
        target.backIv = null;
        target.qrScanLv = null;
        target.qrScanLineIv = null;
        target.smartScanLv = null;
        target.smartScanLineIv = null;
        target.smartScanQuestionIv = null;
    }
}
