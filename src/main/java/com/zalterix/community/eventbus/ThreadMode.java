package com.zalterix.community.eventbus;

public enum ThreadMode {
    POSTING,

    MAIN,

    BACKGROUND,

    ASYNC
}
