/*
 * Builds EditTextActivity with the text Hello and reads what its editor web view was told to load.
 * Tapping done must ask the page for its content. The page's reply, dispatched as a biz.util.open
 * call named xk_content, must come back as the activity's result. The underline and bold buttons
 * are each tapped twice to show that they toggle.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.xuanke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rich text editor: "done" asks the page for its content, and the page's answer goes back as text and rich text. */
@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {

    @Test
    public void answersThePagesContent() {
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class,
                new Intent().putExtra("edit", "Hello")).setup().get();
        YXTWebView web = activity.findViewById(R.id.edit_webview);
        // The sure view is the done button; here the page is only asked for its content, and the
        // answer arrives through dispatchProtocol below.
        activity.findViewById(R.id.sure).performClick();
        assertEquals("javascript:myEdit.content()", shadowOf(web).getLastLoadedUrl());

        // Plays the page's answer directly: passparams holds the plain and the rich text, which
        // are read back as the res and richtext extras.
        web.dispatchProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"xk_content\",\"passparams\":{\"text\":\"Hello world\",\"richtext\":\"<b>Hello</b> world\"}}", "c1"));
        // Result code 1 is what a finished edit reports, and the activity must finish after
        // replying.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Hello world", result.getStringExtra("res"));
        assertEquals("<b>Hello</b> world", result.getStringExtra("richtext"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void underlineTurnsOnThenOff() {
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class,
                new Intent().putExtra("edit", "Hello")).setup().get();
        YXTWebView web = activity.findViewById(R.id.edit_webview);
        activity.findViewById(R.id.underline).performClick();
        // The first tap sends value 1 for underline and the second sends value 0, so each tap
        // flips the state it sends.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"code\":\"underline\",\"value\":1"));
        activity.findViewById(R.id.underline).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"code\":\"underline\",\"value\":0"));
    }

    @Test
    public void boldTurnsOnThenOff() {
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class,
                new Intent().putExtra("edit", "Hello")).setup().get();
        YXTWebView web = activity.findViewById(R.id.edit_webview);
        activity.findViewById(R.id.action_add_bold).performClick();
        // Bold follows the same rule: 1 on the first tap, 0 on the second.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"code\":\"bold\",\"value\":1"));
        activity.findViewById(R.id.action_add_bold).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"code\":\"bold\",\"value\":0"));
    }
}
