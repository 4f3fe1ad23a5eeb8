/*
 * Runs the link-sharing form end to end against a LocalServer that answers two paths. "im/extract"
 * reads the pasted link, and "community/posts" stores the page's picture and returns where it
 * lives. The form's fields, its picture fragment and the intent to the catalog screen are checked
 * in that order. Each wait polls the screen until the server's reply has shown up.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import com.zalterix.community.R;
import com.zalterix.community.bean.NetPost;
import com.zalterix.community.fragment.AddPhotoFragment;
import com.zalterix.sdk.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing a web page: the community page's "link" entry opens the form, the link pasted from the
 * clipboard is read by the server, whose title and picture fill the form, and "next" hands the
 * post on to the catalog screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetArticleActivityTest {

    @Test
    public void thePastedLinkIsReadByTheServerAndHandedOn() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("im/extract", "{\"title\":\"Good read\",\"text\":\"On learning\",\"picture\":[\"http://localhost/p1.jpg\"]}");
            server.answer("community/posts", "{\"fileDomain\":\"http://cdn/\",\"fileKey\":\"c/p1.jpg\"}");
            Application app = CommunityPage.start(server);
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setText("Look: https://localhost/a/1 today");
            CommunityPage.ask(CommunityPage.open(server.url() + "c/#/index"), "{\"ntvName\":\"newlink\"}");

            NetArticleActivity form = Robolectric.buildActivity(NetArticleActivity.class, CommunityPage.next(NetArticleActivity.class)).setup().get();
            form.findViewById(R.id.text_paste).performClick();
            EditText comment = form.findViewById(R.id.et_ask_content);
            // The page title "Good read" from the extract reply fills the comment field, while the
            // link itself goes into the title field.
            assertTrue(LocalServer.waitUntil(() -> "Good read".equals(comment.getText().toString()), 15000));
            // The extract request carries the link alone, URL-encoded, as its url query value.
            assertTrue(server.saw("im/extract?url=https%3A%2F%2Flocalhost%2Fa%2F1"));
            assertEquals("https://localhost/a/1", ((EditText) form.findViewById(R.id.et_ask_title)).getText().toString());
            AddPhotoFragment pictures = (AddPhotoFragment) form.getSupportFragmentManager().findFragmentById(R.id.fragment_net_add_photo);
            View root = form.getWindow().getDecorView();
            assertTrue(LocalServer.waitUntil(() -> { // the page's picture is offered as the cover, and kept on the server
                // Measuring and laying out the whole window on each poll lets the fragment's list
                // build its views once the picture is in.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return pictures.getStringList().size() == 1;
            }, 15000));
            // The picture is sent by its full address under the common base, with the organisation
            // code "org1" set by start.
            assertTrue(server.saw("common//org1/community/posts?filefullpath=http://localhost/p1.jpg"));

            form.findViewById(R.id.actionbar_right_text).performClick();
            Intent next = CommunityPage.next(SelectSignActivity.class);
            // "whichActivity" is 3 for a shared link, and the post travels as the serialized
            // "netPost" extra.
            assertEquals(3, next.getIntExtra("whichActivity", 0));
            NetPost post = (NetPost) next.getSerializableExtra("netPost");
            assertEquals("https://localhost/a/1", post.getLinkUrl());
            assertEquals("Good read", post.getContent());
            assertEquals("On learning", post.getDesc());
            assertEquals("http://cdn/c/p1.jpg", post.getImages());
        }
    }
}
