/*
 * Checks that the notice-row binding fills its views from a notice bean: title, plain-text
 * content, date, and three marks that are shown or gone. Each test builds a bean and passes it
 * through bind. bind inflates the row layout, wraps it in the generated binding, sets the item and
 * flushes the bindings. The test then reads the views back.
 */
package com.zenletix.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.zenletix.R;
import com.zenletix.module.msg.bean.NoticeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notice row: its layout holds the bound views, and the binding shows a notice as the list does. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLayoutMessageItemBindingTest {

    private ActivityLayoutMessageItemBinding bind(NoticeBean.AnnouncementsBean.DatasBean item) {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_layout_message_item, null, false);
        // A null binding component is passed, and the already inflated root becomes the binding's
        // view tree.
        ActivityLayoutMessageItemBinding binding = new ActivityLayoutMessageItemBindingImpl(null, root);
        binding.setItem(item);
        // Bindings are normally deferred to the next frame, so without this flush the views would
        // still be empty when the asserts run.
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void unreadImportantGroupNoticeShowsDateAndPlainText() {
        NoticeBean.AnnouncementsBean.DatasBean item = new NoticeBean.AnnouncementsBean.DatasBean();
        item.setTitle("Closing hours");
        item.setAnnouncementContent("<p>Shut at <b>six</b></p>");
        item.setAnnouncementType("GroupAnnouncement");
        item.setStartDate("2026-12-01 08:30:00");
        item.setIsImportant(1);
        item.setIsRead(0);

        ActivityLayoutMessageItemBinding binding = bind(item);

        assertEquals("Closing hours", binding.msgTitle.getText().toString());
        // The HTML content is shown as text with its tags removed: "<p>Shut at <b>six</b></p>"
        // becomes "Shut at six".
        assertEquals("Shut at six", binding.msgContent.getText().toString());
        // The time after the space in the start date is dropped, so only the date part is shown.
        assertEquals("2026-12-01", binding.msgTime.getText().toString());
        // An unread, important group notice shows all three marks.
        assertEquals(View.VISIBLE, binding.msgUnread.getVisibility());
        assertEquals(View.VISIBLE, binding.msgType.getVisibility());
        assertEquals(View.VISIBLE, binding.msgWhos.getVisibility());
    }

    @Test
    public void readPlainNoticeHidesMarksAndKeepsDateWithoutTime() {
        NoticeBean.AnnouncementsBean.DatasBean item = new NoticeBean.AnnouncementsBean.DatasBean();
        item.setTitle("Welcome");
        item.setAnnouncementType("CompanyAnnouncement");
        // A start date that has no time part is shown unchanged.
        item.setStartDate("2026-12-02");
        item.setIsRead(1);

        ActivityLayoutMessageItemBinding binding = bind(item);

        assertEquals("2026-12-02", binding.msgTime.getText().toString());
        // A read company notice, with no importance set, shows none of the three marks.
        assertEquals(View.GONE, binding.msgUnread.getVisibility());
        assertEquals(View.GONE, binding.msgType.getVisibility());
        assertEquals(View.GONE, binding.msgWhos.getVisibility());
    }
}
