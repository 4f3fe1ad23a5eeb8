/*
 * Opens the web page screen with an intent that carries a URL and a title under the activity's own
 * key constants. The test checks the shown title and the URL the WebView loaded, then the layout
 * of the top bar against the page. Last, it clicks back and checks that the activity finishes.
 */
package com.zalterix.sdk.course.bplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalterix.sdk.course.bplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebviewPlayActivityTest {

    @Test
    public void opensTheAdvertisementLinkUnderItsTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewPlayActivity.class);
        intent.putExtra(WebviewPlayActivity.KEY_URL, "http://localhost/ad/42");
        intent.putExtra(WebviewPlayActivity.KEY_TITLE, "Spring course");
        ActivityController<WebviewPlayActivity> controller = Robolectric.buildActivity(WebviewPlayActivity.class, intent).setup();
        WebviewPlayActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.tv_webview_play_title);
        WebView webView = activity.findViewById(R.id.webview_play);
        assertEquals("Spring course", title.getText().toString());
        // Robolectric's WebView shadow records loadUrl calls instead of fetching anything, so the
        // last loaded URL shows which link the screen opened.
        assertEquals("http://localhost/ad/42", shadowOf(webView).getLastLoadedUrl());
        // back and the title side by side in a bar, the page given the rest of the screen
        android.view.View back = activity.findViewById(R.id.img_webview_play_back);
        // setup ran the activity through resume, so views have laid-out bounds. Back's right edge
        // at or left of the title's left edge puts them in one row with back first.
        assertTrue(back.getHeight() > 0 && title.isShown() && back.getRight() <= title.getLeft());
        // A positive weight on the WebView's LinearLayout params is what lets it take the height
        // left over by the bar.
        assertTrue(((android.widget.LinearLayout.LayoutParams) webView.getLayoutParams()).weight > 0);

        activity.findViewById(R.id.img_webview_play_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
