/*
 * Hosts the selector fragment in a bare container and passes the launching intent's extras on to
 * it as arguments.
 */
package com.zalterix.sdk.selector;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zalterix.sdk.selector.fragment.AccountManagementSelectFragment;

/**
 * The user and shop selector, opened by the route "/selector/user". It shows
 * AccountManagementSelectFragment with the intent's extras (selectType, data, isClean,
 * isMeetingOnlySearch) as its arguments; the fragment sets the result and closes it.
 */
public class SelectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // There is no layout resource, so the container gets a generated id for the fragment
        // transaction to target.
        root.setId(View.generateViewId());
        setContentView(root);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            AccountManagementSelectFragment fragment = new AccountManagementSelectFragment();
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commit();
        }
    }
}
