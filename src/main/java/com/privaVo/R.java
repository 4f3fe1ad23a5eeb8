package com.privaVo;

public final class R {
    private R() {
    }

}
