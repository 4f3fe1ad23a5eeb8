/*
 * Hosts the hierarchy picker fragment and turns its confirm or cancel into an activity result. The
 * fragment is found by tag, or created once with the intent's extras as its arguments, and is then
 * given a listener. Back presses and the nav bar's left button both go to the fragment's goBack.
 * Both outcomes finish with RESULT_OK, so callers read extra_click_ok to tell them apart.
 */
package com.garriVex.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garriVex.R;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.select.fragment.SelectUserFromHierarchyFragment;
import io.bravitra.starfish.common.util.StringUtils;

import java.util.List;

/**
 * Picks users from the organisation hierarchy. The intent's extras (extra_title, else "Add
 * members", and the fragment's extra_exist_user, extra_max_selected_count, extra_max_exceed_tip, ...) go to
 * SelectUserFromHierarchyFragment; the picked user keys come back comma-joined in
 * extra_selected_contact_keys, with extra_click_ok true when confirmed.
 */
public class SelectUserFromHierarchyActivity extends ParentActivity {
    private SelectUserFromHierarchyFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_select_groups);
        initNavBar();
        // a one-to-one chat's add button gives no title: it adds members to a new group
        String title = getIntent().getStringExtra("extra_title");
        setTitle(title != null ? title : getString(R.string.im_group_member_add_title));

        // After a recreation the fragment manager already holds the fragment under this tag. It is
        // reused rather than added a second time, and its arguments stay as first set.
        fragment = (SelectUserFromHierarchyFragment) getSupportFragmentManager().findFragmentByTag("SelectUserFromHierarchyFragment");
        if (fragment == null) {
            fragment = new SelectUserFromHierarchyFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container, fragment, "SelectUserFromHierarchyFragment");
        }
        // Set on both paths, so a restored fragment reports to this activity instance.
        fragment.setViewListener(new SelectUserFromHierarchyFragment.IViewListener() {
            @Override
            public void clickCancel(List<String> selectContactKeys, int selectUserNum) {
                finishWith(selectContactKeys, false);
            }

            @Override
            public void clickOkay(boolean containAll, List<String> selectContactKeys, int selectUserNum) {
                finishWith(selectContactKeys, true);
            }
        });
        setLeftBtnClickListener(v -> fragment.goBack());
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the fragment's goBack decides what happens.
        fragment.goBack();
    }

    private void finishWith(List<String> selectContactKeys, boolean clickOk) {
        Intent intent = new Intent();
        // The keys are joined with commas, so ["a","b"] becomes "a,b".
        intent.putExtra(SelectUserFromHierarchyFragment.EXTRA_SELECTED_CONTACT_KEYS, StringUtils.joinArrayString(selectContactKeys, ","));
        intent.putExtra("extra_click_ok", clickOk);
        setResult(RESULT_OK, intent);
        finish();
    }
}
