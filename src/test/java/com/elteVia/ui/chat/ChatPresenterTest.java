/*
 * A view that appends a tag per callback into calls lets the test compare the exact order of calls
 * as one string. The same presenter is reused: setCvsKey switches the conversation, and refresh
 * reports the title bar first and then whether writing is denied. No input, forbidden-tip or
 * announcement calls are expected for either conversation.
 */
package com.elteVia.ui.chat;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.model.common.Contact;

/**
 * A chat with a system account (an id outside any organization) can't be written to; a chat
 * with a member can.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPresenterTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback adds a short tag, so calls.toString() reads like [title, deny=true].
     */
    private final ChatPresenter.IViewListener view = new ChatPresenter.IViewListener() {
        @Override
        public void updateTitleBar() {
            calls.add("title");
        }

        @Override
        public void showPermissionView(boolean isPermissionDeny) {
            calls.add("deny=" + isPermissionDeny);
        }

        @Override
        public void showBottomInputLayout(boolean isShow) {
            calls.add("input=" + isShow);
        }

        @Override
        public void showForbiddenTip(boolean isShow) {
            calls.add("forbidden=" + isShow);
        }

        @Override
        public void showAnnouncementDialog(String content) {
            calls.add("announcement");
        }
    };

    @Before
    public void setUp() {
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void systemAccountCannotBeWrittenTo() {
        ChatPresenter presenter = new ChatPresenter(view);
        // admin carries no orgId__ prefix, which is what makes it a system account here.
        presenter.setCvsKey(Contact.getUserKey("admin"));
        presenter.refresh();
        assertEquals("[title, deny=true]", calls.toString());

        // Cleared so that only the second refresh's calls are compared.
        calls.clear();
        presenter.setCvsKey(Contact.getUserKey("12__u-1"));
        presenter.refresh();
        assertEquals("[title, deny=false]", calls.toString());
        presenter.onDestroy();
    }
}
