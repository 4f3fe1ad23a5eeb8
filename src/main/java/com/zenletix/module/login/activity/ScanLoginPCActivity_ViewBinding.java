package com.zenletix.module.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

public class ScanLoginPCActivity_ViewBinding implements Unbinder {
    private ScanLoginPCActivity target;

    /**
     * These are kept only for unbind, which must remove the listeners set below.
     */
    private View view7f090206;
    private View view7f091721;
    private View view7f090207;

    public ScanLoginPCActivity_ViewBinding(ScanLoginPCActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist under source with the declared type, or construction throws before the
     * later views are bound.
     */
    public ScanLoginPCActivity_ViewBinding(final ScanLoginPCActivity target, View source) {
        this.target = target;

        View view;
        target.qrcodeGuoqi = Utils.findRequiredViewAsType(source, R.id.qrcode_guoqi, "field 'qrcodeGuoqi'", TextView.class);
        // A single lookup serves both the btScanLogin field and its click listener.
        view = Utils.findRequiredView(source, R.id.bt_scan_login, "field 'btScanLogin' and method 'onViewClicked'");
        target.btScanLogin = Utils.castView(view, R.id.bt_scan_login, "field 'btScanLogin'", SkinCompatButton.class);
        view7f090206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_cancel_login4pc, "field 'scanCancelLogin4pc' and method 'onViewClicked'");
        target.scanCancelLogin4pc = Utils.castView(view, R.id.scan_cancel_login4pc, "field 'scanCancelLogin4pc'", SkinCompatButton.class);
        view7f091721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.zhengchangdenglu = Utils.findRequiredViewAsType(source, R.id.zhengchangdenglu, "field 'zhengchangdenglu'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_scan_relogin, "field 'btScanRelogin' and method 'onViewClicked'");
        target.btScanRelogin = Utils.castView(view, R.id.bt_scan_relogin, "field 'btScanRelogin'", SkinCompatButton.class);
        view7f090207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.chongxinsaoma = Utils.findRequiredViewAsType(source, R.id.chongxinsaoma, "field 'chongxinsaoma'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the views are released. A second
        // call throws.
        ScanLoginPCActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrcodeGuoqi = null;
        target.btScanLogin = null;
        target.scanCancelLogin4pc = null;
        target.zhengchangdenglu = null;
        target.btScanRelogin = null;
        target.chongxinsaoma = null;

        // Detaching the listeners releases the anonymous classes' hold on the activity.
        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f091721.setOnClickListener(null);
        view7f091721 = null;
        view7f090207.setOnClickListener(null);
        view7f090207 = null;
    }
}
