/*
 * Turns a millisecond count into zero-padded clock text, either "HH:MM:SS" or "MM:SS". Hours,
 * minutes and seconds are peeled off in turn from floating-point divisions, and each part is
 * truncated toward zero.
 */
package com.zenletix.audio;

public class DurationFormat {
    public static String getDuration(long millisecond) {

        StringBuffer sb = new StringBuffer();
        // Example: 3725000 ms gives h=1, m=(int)(62.08-60)=2, s=(int)(3725-3600-120)=5, so
        // "01:02:05". Hours of 100 or more print every digit.
        int h = (int) (millisecond / 3600000.0);
        if (("" + h).length() == 1) {
            sb.append("0").append(h);
        } else {
            sb.append(h);
        }
        sb.append(":");
        int m = (int) (millisecond / 60000.0 - h * 60);
        if (("" + m).length() == 1) {
            sb.append("0").append(m);
        } else {
            sb.append(m);
        }
        sb.append(":");
        int s = (int) (millisecond / 1000.0 - h * 60 * 60 - m * 60);
        if (("" + s).length() == 1) {
            sb.append("0").append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Hours are still subtracted but never printed, so 3725000 ms yields "02:05" and the hour is
     * dropped.
     */
    public static String getSimpleDuration(long millisecond) {
        StringBuffer sb = new StringBuffer();
        int h = (int) (millisecond / 3600000.0);
        int m = (int) (millisecond / 60000.0 - h * 60);
        if (("" + m).length() == 1) {
            sb.append("0").append(m);
        } else {
            sb.append(m);
        }
        sb.append(":");
        int s = (int) (millisecond / 1000.0 - h * 60 * 60 - m * 60);
        if (("" + s).length() == 1) {
            sb.append("0").append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }
}
