/*
 * Puts a CommunityFragment, created with false, into module_community_container. The screen has a
 * toolbar and back image, and its title comes from the intent's "title" extra.
 */
package com.zenletix.module.community;

import android.os.Bundle;

import com.ixranix.community.fragment.CommunityFragment;
import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * The community on a screen of its own, under the title the "title" extra gives.
 */
public class CommunityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_community);
        showToolbar();
        showBackImg();
        setToolbarTitle(getIntent().getStringExtra("title"));
        // A recreated activity gets its fragments back from saved state, so this tag check keeps a
        // second CommunityFragment from being added over the restored one.
        if (getSupportFragmentManager().findFragmentByTag("CommunityFragment") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.module_community_container, CommunityFragment.newInstance(false), "CommunityFragment")
                    .commit();
        }
    }
}
