package com.zenletix.module.positionmap.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.common.widget.MyScrollView;

/**
 * Assigns the layout views to the fragment's fields. Each view is required, so a missing id fails
 * at bind time.
 */
public class PositionMapPromotionFragment_ViewBinding implements Unbinder {
    private PositionMapPromotionFragment target;

    public PositionMapPromotionFragment_ViewBinding(PositionMapPromotionFragment target, View source) {
        this.target = target;

        target.position_layout_container = Utils.findRequiredViewAsType(source, R.id.position_layout_container, "field 'position_layout_container'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.position_scrollview, "field 'scrollView'", MyScrollView.class);
        target.small_bottom_pic = Utils.findRequiredViewAsType(source, R.id.small_bottom_pic, "field 'small_bottom_pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        PositionMapPromotionFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.position_layout_container = null;
        target.scrollView = null;
        target.small_bottom_pic = null;
    }
}
