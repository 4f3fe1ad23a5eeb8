/*
 * Supplies the two contact pages to a ViewPager: position 1 gives a new group fragment, any other
 * position the organisation hierarchy fragment, and the count is fixed at two.
 */
package com.privalio.ui.contact.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privalio.ui.contact.fragment.ContactGroupFragment;
import com.privalio.ui.contact.fragment.ContactOrgHierarchyFragment;

/**
 * 通讯录的两页：第 0 页组织架构，第 1 页群组。
 */
public class ContactAdapter extends FragmentPagerAdapter {
    public static final int PAGE_ORG_HIERARCHY = 0;
    public static final int PAGE_GROUP = 1;

    public ContactAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only PAGE_GROUP is tested; position 0 and any other value fall through to the hierarchy
        // page.
        if (position == PAGE_GROUP) {
            return new ContactGroupFragment();
        }
        return new ContactOrgHierarchyFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
