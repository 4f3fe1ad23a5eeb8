/*
 * An immutable event: the bind result is fixed in the constructor and only read afterwards.
 */
package com.zenletix.module.login.event;

/** Posted by the bind-phone screen when it ends: whether the number was bound. */
public class BindStateEvent {
    private final boolean successBind;

    public BindStateEvent(boolean successBind) {
        this.successBind = successBind;
    }

    public boolean isSuccessBind() {
        return successBind;
    }
}
