package com.zalterix.sdk.ui.pickerview.bean;

import android.text.util.Linkify;

/**
 * Which links of a dialog's text are made clickable.
 */
public enum LinkifyEnum {
    NONE(0),
    WEB_URLS(Linkify.WEB_URLS),
    EMAIL_ADDRESSES(Linkify.EMAIL_ADDRESSES),
    PHONE_NUMBERS(Linkify.PHONE_NUMBERS),
    ALL(Linkify.ALL);

    private final int mask;

    LinkifyEnum(int mask) {
        this.mask = mask;
    }

    public int getMask() {
        return mask;
    }
}
