/*
 * Finds the frame that holds the position map by id in the root view and stores it on the
 * fragment; unbind nulls the field again.
 */
package com.zenletix.ui.positionmap.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds PositionMapFragment's position_layout_container by id, as ButterKnife's processor writes it; unbind clears it again.
 */
public class PositionMapFragment_ViewBinding implements Unbinder {
    private PositionMapFragment target;

    public PositionMapFragment_ViewBinding(PositionMapFragment target, View source) {
        this.target = target;

        target.position_layout_container = Utils.findRequiredViewAsType(source, R.id.position_layout_container, "field 'position_layout_container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PositionMapFragment target = this.target;
        // target is null after the first unbind, so calling unbind again throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.position_layout_container = null;
    }
}
