/*
 * Base class with no-op hooks. UserManager wraps one around the caller's callback so it can store
 * users before passing each hook on.
 */
package com.elteVia.logic.client.model;

/**
 * Result of one call of the IM library (a REST request or a Hyphenate operation): onSuccess
 * with what the call gives (the response text, a group id, a list...), or onFailure with an
 * ErrorConfig code; then onFinish. Empty defaults, so callers override what they need.
 */
public abstract class AsyncCallback {

    public void onSuccess(Object data) {
    }

    public void onFailure(int errorCode) {
    }

    public void onFinish() {
    }
}
