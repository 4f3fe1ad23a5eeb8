package com.zalterix.community.utils;

import com.zalterix.http.CleanListener;

/**
 * Lazily created singleton holding one optional CleanListener that logout forwards to.
 */
public class UserLogoutUtil {

    private static UserLogoutUtil ourInstance;

    public static synchronized UserLogoutUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new UserLogoutUtil();
        }
        return ourInstance;
    }

    private CleanListener cleanListener;

    /**
     * Does nothing when no listener is set; only the last listener set is called.
     */
    public void userLogout() {
        if (cleanListener != null) {
            cleanListener.clean();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns logout into a no-op.
     */
    public void setCleanListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

}
