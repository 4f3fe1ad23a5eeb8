package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds only the two views. My2018Activity sets their click listeners itself in initEvent.
 */
public class My2018Activity_ViewBinding implements Unbinder {
    private My2018Activity target;

    public My2018Activity_ViewBinding(My2018Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public My2018Activity_ViewBinding(My2018Activity target, View source) {
        this.target = target;

        // Throws if either id is missing or is a different view type.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'btnClose'", RelativeLayout.class);
        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'btnCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        My2018Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind both fields are null.
        target.btnClose = null;
        target.btnCheck = null;
    }
}
