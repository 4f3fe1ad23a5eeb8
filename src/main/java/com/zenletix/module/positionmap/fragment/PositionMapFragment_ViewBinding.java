package com.zenletix.module.positionmap.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.common.widget.MyScrollView;

public class PositionMapFragment_ViewBinding implements Unbinder {
    private PositionMapFragment target;

    public PositionMapFragment_ViewBinding(PositionMapFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
        target.position_layout_container = Utils.findRequiredViewAsType(source, R.id.position_layout_container, "field 'position_layout_container'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.position_scrollview, "field 'scrollView'", MyScrollView.class);
        target.small_bottom_pic = Utils.findRequiredViewAsType(source, R.id.small_bottom_pic, "field 'small_bottom_pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        PositionMapFragment target = this.target;
        // unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.position_layout_container = null;
        target.scrollView = null;
        target.small_bottom_pic = null;
    }
}
