/*
 * Shows who has and hasn't read a receipt message: two tabs with counts and one list whose rows
 * come from the shared FeedbackDetailPresenter. The constructor registers this fragment for the
 * titles and both member lists, so the presenter can call back before the view exists; every
 * callback posts to the UI thread and checks that the views are there. Clicking a tab records the
 * choice in showRead, marks the selected tab and asks the presenter for that side's members, whose
 * callback replaces the list rows.
 */
package com.privalio.ui.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.base.fragment.FragmentBase;

import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;
import io.bravitra.starfish.ui.chat.presenter.FeedbackDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 多人会话里一条回执消息的已读/未读成员：两个标签页（带人数）和一个成员列表。
 * 数据都来自共用的 FeedbackDetailPresenter。
 */
@SuppressLint("ValidFragment")
public class FeedbackDetailFragment extends FragmentBase implements FeedbackDetailPresenter.IFeedbackTitleViewListener {

    /**
     * Shared with whoever built this fragment; its listeners point at this instance from
     * construction on.
     */
    private final FeedbackDetailPresenter presenter;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private TextView readTab;
    private TextView unreadTab;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Which tab is selected; the read tab starts selected, and updateTab asks for the members of
     * this side.
     */
    private boolean showRead = true;

    public FeedbackDetailFragment(FeedbackDetailPresenter presenter) {
        this.presenter = presenter;
        presenter.setTitleViewListener(this);
        // Both listeners fill the same list; which one the presenter calls follows from the
        // request updateTab made.
        presenter.setReadViewListener(readList -> showMembers(readList));
        presenter.setUnreadViewListener(unreadList -> showMembers(unreadList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_feedback_detail_fragment, container, false);
        readTab = (TextView) view.findViewById(R.id.feedback_read_tab);
        unreadTab = (TextView) view.findViewById(R.id.feedback_unread_tab);
        listView = (ListView) view.findViewById(R.id.feedback_member_list);
        // Starts empty; rows arrive only through showMembers.
        adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.im_feedback_member_item, R.id.feedback_member_name, new ArrayList<String>());
        listView.setAdapter(adapter);
        readTab.setOnClickListener(v -> selectTab(true));
        unreadTab.setOnClickListener(v -> selectTab(false));
        // Restores the highlight from showRead, which survives when the view is created again
        // after a tab was chosen.
        showTabState();
        return view;
    }

    /**
     * Asks the presenter for fresh counts, which come back in showReadAndUnreadTitle.
     */
    public void updateFragment() {
        presenter.updateTitleLayout();
    }

    private void selectTab(boolean read) {
        showRead = read;
        showTabState();
        updateTab();
    }

    private void showTabState() {
        // The tabs exist only after onCreateView; before that only showRead changes.
        if (readTab != null) {
            readTab.setSelected(showRead);
            unreadTab.setSelected(!showRead);
        }
    }

    @Override
    public void showReadAndUnreadTitle(final int readCount, final int unreadCount) {
        UiThreadUtil.post(() -> {
            // isAdded guards getString, which needs the fragment attached to a host.
            if (readTab != null && isAdded()) {
                readTab.setText(getString(R.string.im_feedback_read_count, readCount));
                unreadTab.setText(getString(R.string.im_feedback_unread_count, unreadCount));
            }
        });
    }

    @Override
    public void updateTab() {
        if (showRead) {
            presenter.updateReadFeedbackLayout();
        } else {
            presenter.updateUnreadFeedbackLayout();
        }
    }

    /**
     * Accepts either kind of list: a read wrapper becomes the name plus its read time, a Long user
     * id becomes the name alone, and other items are skipped. Rows are built on the calling thread
     * and handed to the UI thread whole, so the list never shows a half-built set. The time is
     * formatted as MM-dd HH:mm in the device's default time zone.
     */
    private void showMembers(List<?> list) {
        final List<String> rows = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof FeedbackDetailPresenter.ReadFeedbackWrapper) {
                    FeedbackDetailPresenter.ReadFeedbackWrapper read = (FeedbackDetailPresenter.ReadFeedbackWrapper) item;
                    // readTime is in seconds; the 1000L makes the product a long, giving the
                    // milliseconds Date expects without int overflow.
                    rows.add(getUserName(read.userId) + "  " + dateFormat.format(new Date(read.readTime * 1000L)));
                } else if (item instanceof Long) {
                    rows.add(getUserName((Long) item));
                }
            }
        }
        UiThreadUtil.post(() -> {
            if (adapter != null) {
                adapter.clear();
                adapter.addAll(rows);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Falls back to the numeric id when the user pool has no such user, so an unknown user still
     * shows as their id.
     */
    private String getUserName(long userId) {
        User user = UserPool.getInstance().getUserById(userId);
        return user != null ? user.getName() : String.valueOf(userId);
    }
}
