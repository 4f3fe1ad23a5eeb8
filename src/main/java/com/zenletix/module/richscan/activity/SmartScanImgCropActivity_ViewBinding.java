package com.zenletix.module.richscan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.cropper.CropImageView;

/**
 * Binds the three views of SmartScanImgCropActivity by id. The one-argument constructor searches
 * the window's decor view.
 */
public class SmartScanImgCropActivity_ViewBinding implements Unbinder {
    private SmartScanImgCropActivity target;

    public SmartScanImgCropActivity_ViewBinding(SmartScanImgCropActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartScanImgCropActivity_ViewBinding(SmartScanImgCropActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or the view has another type.
        target.takePictureBtn = Utils.findRequiredViewAsType(source, R.id.take_picture_again, "field 'takePictureBtn'", TextView.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okBtn'", TextView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_layout, "field 'cropImageView'", CropImageView.class);
    }

    @Override
    public void unbind() {
        SmartScanImgCropActivity target = this.target;
        // A second unbind call throws. Afterwards the activity's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.takePictureBtn = null;
        target.okBtn = null;
        target.cropImageView = null;
    }
}
