/*
 * Reaches two of the IM library's shared screens from where the program opens them. The renaming
 * test opens a group's detail, taps its name row and starts the editor from the intent started for
 * a result. It then edits and confirms the name, hands the editor's result back to the detail
 * screen and waits for a request whose content holds the new name. The photo test serves a 40 by
 * 40 blue PNG from a local HTTP server and sets one user's avatar URL to it. It then opens that
 * user's card from the contacts list, taps the photo and checks that the viewer loads the image
 * and finishes after a tap.
 */
package com.privalio.ui.common.activity;

import static com.privalio.ui.ImOrg.await;
import static com.privalio.ui.ImOrg.find;
import static com.privalio.ui.ImOrg.list;
import static com.privalio.ui.ImOrg.saveScreen;
import static com.privalio.ui.ImOrg.start;
import static com.privalio.ui.ImOrg.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.privalio.R;
import com.privalio.ui.ImOrg;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;

/**
 * The IM library's shared screens: editing a text (a group's name) and viewing a picture (a
 * colleague's photo), reached from where the program opens them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonScreensTest {

    @Test
    public void theGroupOwnerRenamesTheGroup() {
        ImOrg org = new ImOrg(61);
        // Every request is answered with an empty JSON object, whatever it asks.
        org.server = request -> "{}";
        Activity detail = ImOrg.groupDetail();
        find(list(detail, R.id.member_list), R.id.group_name_layout).performClick();
        // The same intent is later used to start the editor and to hand the result back, so the
        // result pairs with this request.
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();

        EditContentActivity editor = start(edit.intent);
        EditText name = editor.findViewById(R.id.edit_content_content);
        assertEquals("Study group", name.getText().toString());
        name.setText("Maths group");
        saveScreen(editor, "im-edit-content");
        // The right text of the editor's bar confirms the edit and sets the result intent with the
        // new name under extra_edit_content.
        editor.getRightText().performClick();
        assertEquals("Maths group", shadowOf(editor).getResultIntent().getStringExtra("extra_edit_content"));

        // Delivers RESULT_OK and the editor's result to the detail screen, as when the editor
        // closes.
        shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Requests with no content are skipped; the wait ends when one request's content holds the
        // new name.
        await(() -> org.requests.stream().anyMatch(r -> r.getContent() != null && r.getContent().contains("Maths group")));
    }

    @Test
    public void aColleaguesPhotoOpensFullSizeAndATapClosesIt() throws Exception {
        new ImOrg(62);
        // A 40 by 40 blue bitmap is encoded as PNG into memory. The quality value has no effect on
        // PNG, which is lossless.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/avatar/43.png", exchange -> {
            // The response length is the PNG's byte count, and the stream is closed after the
            // bytes are written.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar/43.png";
            // The user's avatar URL now points at the local server before the contacts screen is
            // opened.
            UserPool.getInstance().updateUser(User.getUserFromJson(new JSONObject().put("id", ImOrg.LI_LEI).put("avatar_url", url)));
            Activity contacts = ImOrg.contacts();
            tapRow(list(contacts, R.id.show_department_listView), "Li Lei");
            Activity card = start(shadowOf(contacts).getNextStartedActivity());
            card.findViewById(R.id.member_detail_head_image).performClick();

            SpaceImageDetailActivity viewer = start(shadowOf(card).getNextStartedActivity());
            // The viewer receives the photo's URL under extra_image_url.
            assertEquals(url, viewer.getIntent().getStringExtra("extra_image_url"));
            ImageView image = viewer.findViewById(R.id.imageView);
            // An intrinsic width of 40 shows that the served image was decoded at its own size.
            await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 40);
            saveScreen(viewer, "im-space-image-detail");
            // A down and an up at the same point 50 ms apart form a tap. The looper is then idled
            // two seconds so delayed work runs before the viewer is checked for finishing.
            long now = SystemClock.uptimeMillis();
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(viewer.isFinishing());
        } finally {
            // Stopped with no delay, and in finally, so the port is freed even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
