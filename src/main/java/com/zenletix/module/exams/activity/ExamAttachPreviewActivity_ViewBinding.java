package com.zenletix.module.exams.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

/**
 * Binds the three views of ExamAttachPreviewActivity by id, and unbind clears them again.
 */
public class ExamAttachPreviewActivity_ViewBinding implements Unbinder {
    private ExamAttachPreviewActivity target;

    public ExamAttachPreviewActivity_ViewBinding(ExamAttachPreviewActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public ExamAttachPreviewActivity_ViewBinding(ExamAttachPreviewActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or has another view type. The quoted field name appears in
        // that message.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", CButton.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", CButton.class);
        target.imgAcctch = Utils.findRequiredViewAsType(source, R.id.img_acctch, "field 'imgAcctch'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExamAttachPreviewActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so this binding holds no reference to the activity.
        this.target = null;

        target.btnCancel = null;
        target.btnClear = null;
        target.imgAcctch = null;
    }
}
