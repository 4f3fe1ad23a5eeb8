/*
 * Looks up the TextView for upgradeDetailDesc on UpgradeDetailActivity when constructed, and sets
 * that field back to null in unbind.
 */
package com.zenletix.module.upgrade.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of UpgradeDetailActivity by id (and its click handlers), as ButterKnife's processor writes it;
 * unbind clears them again.
 */
public class UpgradeDetailActivity_ViewBinding implements Unbinder {
    private UpgradeDetailActivity target;

    public UpgradeDetailActivity_ViewBinding(UpgradeDetailActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UpgradeDetailActivity_ViewBinding(final UpgradeDetailActivity target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or is not a TextView, naming the field in the
        // message.
        target.upgradeDetailDesc = Utils.findRequiredViewAsType(source, R.id.upgrade_detail_desc, "field 'upgradeDetailDesc'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
        UpgradeDetailActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upgradeDetailDesc = null;
    }
}
