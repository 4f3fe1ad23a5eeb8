/*
 * Builds a SearchMessageAdapter straight from the application context, with no activity, gives it
 * one text message and renders its only row into a detached FrameLayout. The sender's display name
 * is taken from the user pool, not from the message, so the user is added to UserPool before the
 * row is built.
 */
package com.garriVex.ui.search.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.IMLibManager;
import com.elteVia.model.greendao.User;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.model.pool.UserPool;
import com.garriVex.R;
import com.hyphenate.chat.EMMessage;

/**
 * A message found by the message search is shown with its sender's name and its text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMessageAdapterTest {

    @Test
    public void showsFoundMessageWithSenderAndText() {
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        ImageLoaderUtil.init(app);
        User sender = new User("12__u-5");
        sender.setName("Wang Fang");
        UserPool.getInstance().addUser(sender);
        // The message is addressed to 12__u-1, but setFrom makes 12__u-5 the sender, so the row
        // must show Wang Fang, the pool entry for 12__u-5, and not the recipient.
        EMMessage message = EMMessage.createTxtSendMessage("meeting at nine", "12__u-1");
        message.setFrom("12__u-5");

        SearchMessageAdapter adapter = new SearchMessageAdapter(app);
        adapter.setMessages(Collections.singletonList(message));
        // Passing a null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, new FrameLayout(app));

        assertEquals(1, adapter.getCount());
        assertEquals("meeting at nine", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("Wang Fang", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }
}
