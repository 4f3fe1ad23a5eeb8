/*
 * Looks up the name edit field in the given view and stores it on the activity, keeping a
 * reference to the activity until unbind. unbind clears both references and may run only once.
 */
package com.zenletix.module.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of MyInfoDetailModifyNameActivity by id (and its click handlers), as ButterKnife's processor writes it;
 * unbind clears them again.
 */
public class MyInfoDetailModifyNameActivity_ViewBinding implements Unbinder {
    private MyInfoDetailModifyNameActivity target;

    public MyInfoDetailModifyNameActivity_ViewBinding(MyInfoDetailModifyNameActivity target) {
        // The activity form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoDetailModifyNameActivity_ViewBinding(final MyInfoDetailModifyNameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if edit_name is missing or is not an EditText; the quoted
        // text names the field in that error.
        target.modifyKey = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'modifyKey'", android.widget.EditText.class);
    }

    @Override
    public void unbind() {
        MyInfoDetailModifyNameActivity target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so the binding no longer holds the activity.
        this.target = null;

        target.modifyKey = null;
    }
}
