/*
 * Builds the dialog in code from a fresh challenge, with no layout file: the challenge picture
 * sits above a number-only answer field. OK sends the trimmed answer and the challenge's random
 * string to CaptchaService.verify and treats a non-null ticket as success; either button hands a
 * new PicCaptchaBean to the listener.
 */
package com.zenletix.module.play.captcha;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.captcha.CaptchaService;
import com.zenletix.R;

/**
 * The picture captcha: shows a challenge of the captcha service (its picture and a field for the
 * answer) and hands the outcome on. OK with the right answer is ret 0 with the service's ticket
 * and the challenge's random string; a wrong answer is ret -1 and Cancel ret -2, both without a
 * ticket.
 */
public class PicCaptcha {

    public static final int RET_WRONG = -1;
    public static final int RET_CLOSED = -2;

    public static void show(Context context, final PicCaptchaListener listener) {
        // A new challenge per call, so each dialog pairs its own picture with its own random
        // string.
        final CaptchaService.Challenge challenge = CaptchaService.newChallenge();
        ImageView picture = new ImageView(context);
        picture.setImageDrawable(challenge.picture);
        final EditText answer = new EditText(context);
        answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        answer.setHint(R.string.common_msg_inputpiccode);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picture);
        layout.addView(answer);
        // Not cancelable, so the back key and outside taps leave it open; it closes through a
        // button, and each button reports to the listener.
        new AlertDialog.Builder(context)
                .setTitle(R.string.common_msg_inputpiccode)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.common_btn_ok, (dialog, which) -> {
                    String ticket = CaptchaService.verify(challenge.randstr, answer.getText().toString().trim());
                    listener.onVerifyCallback(ticket != null
                            ? new PicCaptchaBean(0, ticket, challenge.randstr, "")
                            : new PicCaptchaBean(RET_WRONG, null, null, "wrong answer"));
                })
                .setNegativeButton(R.string.common_btn_cancel, (dialog, which) ->
                        listener.onVerifyCallback(new PicCaptchaBean(RET_CLOSED, null, null, "closed")))
                .show();
    }
}
