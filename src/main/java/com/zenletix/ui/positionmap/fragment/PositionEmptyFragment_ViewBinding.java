/*
 * Finds the position page's empty-state frame by id in the root view and stores it on the
 * fragment; unbind nulls the field so the view is let go.
 */
package com.zenletix.ui.positionmap.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the frame of PositionEmptyFragment's empty view by id, as ButterKnife's processor writes
 * it; unbind clears it again.
 */
public class PositionEmptyFragment_ViewBinding implements Unbinder {
    private PositionEmptyFragment target;

    public PositionEmptyFragment_ViewBinding(PositionEmptyFragment target, View source) {
        this.target = target;

        target.layout_position_empty = Utils.findRequiredViewAsType(source, R.id.position_empty, "field 'layout_position_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PositionEmptyFragment target = this.target;
        // A second unbind finds target already null and throws, so clearing happens only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_position_empty = null;
    }
}
