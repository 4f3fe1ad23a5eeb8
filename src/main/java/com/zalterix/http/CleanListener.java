/*
 * Called to clear the user's data when the session ends on the server side.
 */
package com.zalterix.http;

/**
 * Told when the server says the session is over (signed in elsewhere, locked, disabled), so the
 * app clears the user's data.
 */
public interface CleanListener {
    void clean();
}
