/*
 * Supplies a fixed pair of pages to a ViewPager: the notice index gives a notice list, and every
 * other index gives a conversation list.
 */
package com.zenletix.module.msg.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenletix.module.im.fragment.IMConversationFragment;
import com.zenletix.module.msg.activity.MessageActivity;
import com.zenletix.module.msg.fragment.NoticeFragment;

/**
 * The two pages of the message centre: the notices ({@link MessageActivity#SELECT_NOTICE_TAB}) and
 * the IM conversations ({@link MessageActivity#SELECT_MSG_TAB}).
 */
public class MessageVpAdapter extends FragmentPagerAdapter {

    public MessageVpAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only the notice index is tested, so with two pages the remaining index is always the
        // conversation page.
        if (position == MessageActivity.SELECT_NOTICE_TAB) {
            return NoticeFragment.newInstance();
        }
        // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
        // position, so a page is not rebuilt on every swipe.
        return IMConversationFragment.newInstance(1);
    }

    @Override
    public int getCount() {
        // Fixed at two; raising it would give more conversation pages, since getItem treats every
        // non-notice index alike.
        return 2;
    }
}
