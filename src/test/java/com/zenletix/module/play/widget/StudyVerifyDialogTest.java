/*
 * Drives StudyVerifyDialog's send-code button end to end. The click opens an AlertDialog that
 * holds a captcha picture and an input field. The test reads the text that the picture draws onto
 * a canvas, types it in, and confirms. It then expects a checkCaptcha POST carrying ticket and
 * randstr, followed by an sms/send POST. setUp registers both answers and points the captcha and
 * common API domains at ConstantsData.DEFAULT_BASE_API. The second test repeats the flow on a
 * dialog that was closed and shown again.
 */
package com.zenletix.module.play.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The study check: the picture captcha answered right is checked at the server, then the SMS code is sent. */
@RunWith(RobolectricTestRunner.class)
public class StudyVerifyDialogTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // captchaCode 1 in the check reply is the answer under which the test expects sms/send to
        // follow.
        server = new LocalServer()
                .answer("checkCaptcha", 200, "{\"captchaCode\":1}")
                .answer("sms/send", 200, "{}");
        // The domains are initialised first, and only then are the captcha and common ones
        // overridden.
        ApiDomainUtils.getInstance().initDomain(1);
        ApiDomainUtils.getInstance().getApiDomain().setCaptchaApiDomain(ConstantsData.DEFAULT_BASE_API);
        ApiDomainUtils.getInstance().getApiDomain().setCommonApiDomain(ConstantsData.DEFAULT_BASE_API);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRightPictureAnswerIsCheckedAndTheCodeSent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The completion callback does nothing; only the server requests are checked.
        StudyVerifyDialog dialog = new StudyVerifyDialog(activity, "13800138000", () -> { });
        dialog.showDialog();
        // This click is what opens the captcha dialog.
        dialog.findViewById(R.id.verify_countdown).performClick();

        // The captcha is the most recent AlertDialog shown.
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        // The test relies on the layout's order: child 0 is the picture and child 1 is the input
        // field.
        LinearLayout layout = (LinearLayout) shadowOf(captcha).getView();
        // read the picture as the user does: the text it draws
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888));
        ((ImageView) layout.getChildAt(0)).getDrawable().draw(canvas);
        ((EditText) layout.getChildAt(1)).setText(shadowOf(canvas).getDrawnTextEvent(0).text);
        // Confirming submits the typed answer for the server check.
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for the code request; on failure the message prints every request that was logged.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST sms/send"))));
        // The captcha check must come first, before the code is sent.
        String check = server.requests.get(0);
        // (?s) lets the pattern run across lines. Both ticket and randstr must be followed by a
        // hex value.
        assertTrue(check, check.startsWith("POST checkCaptcha") && check.matches("(?s).*ticket\\W+[0-9a-f]+.*") && check.matches("(?s).*randstr\\W+[0-9a-f]+.*"));
    }

    @Test
    public void aDialogShownAgainAfterClosingSendsTheCodeAgain() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StudyVerifyDialog dialog = new StudyVerifyDialog(activity, "13800138000", () -> { });
        dialog.showDialog();
        // Dismissed and shown again on the same instance, so any state left from the first showing
        // is exercised.
        dialog.disMissDialog(); // closed, as after a right code
        dialog.showDialog(); // the next check on the same screen
        // The same send-code click as in the first test, now on the reshown dialog.
        dialog.findViewById(R.id.verify_countdown).performClick();

        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout layout = (LinearLayout) shadowOf(captcha).getView();
        // A fresh canvas, so the drawn-text event read below comes from this captcha only.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888));
        ((ImageView) layout.getChildAt(0)).getDrawable().draw(canvas);
        ((EditText) layout.getChildAt(1)).setText(shadowOf(canvas).getDrawnTextEvent(0).text);
        // Confirming submits the typed answer for the server check.
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The code must be sent again after the dialog is reopened.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST sms/send"))));
    }
}
