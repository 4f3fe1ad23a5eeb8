package com.zalterix.sdk.phlameutil;

public final class R {

    private R() {
    }
}
