// Stand-in for us.zoom.androidlib.util.StringUtil of the Zoom meeting SDK (not served by the
// registry here): the one text helper the app calls.
package us.zoom.androidlib.util;

public class StringUtil {

    /** True when both are null or both hold the same text. */
    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
