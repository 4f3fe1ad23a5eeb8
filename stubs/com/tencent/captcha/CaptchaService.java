// Stand-in for Tencent's captcha service (a picture check answered with a ticket and a random
// string, which the app's server then checks), an outside service this build can't reach. Each
// challenge is a random four-digit code drawn as a picture; an answer that matches the code of
// the challenge it answers gets a ticket. A challenge is answered once.
package com.tencent.captcha;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CaptchaService {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private CaptchaService() {
    }

    /** One challenge: its random string and the picture of its code. */
    public static final class Challenge {
        public final String randstr;
        public final Drawable picture;

        Challenge(String randstr, Drawable picture) {
            this.randstr = randstr;
            this.picture = picture;
        }
    }

    public static Challenge newChallenge() {
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        String randstr = Long.toHexString(RANDOM.nextLong());
        CODES.put(randstr, code);
        return new Challenge(randstr, new CodePicture(code));
    }

    /** The ticket for the right answer to the challenge of randstr, else null. */
    public static String verify(String randstr, String answer) {
        String code = randstr == null ? null : CODES.remove(randstr);
        return code != null && code.equals(answer) ? Long.toHexString(RANDOM.nextLong()) : null;
    }

    /** The code in large grey digits, crossed by a few lines. */
    private static final class CodePicture extends Drawable {
        private final String code;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CodePicture(String code) {
            this.code = code;
            paint.setTextSize(56);
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(3);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
            canvas.drawText(code, 24, 64, paint);
            for (int i = 0; i < 4; i++) {
                canvas.drawLine(0, RANDOM.nextInt(80), 200, RANDOM.nextInt(80), paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return 200;
        }

        @Override
        public int getIntrinsicHeight() {
            return 80;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
