package com.zalterix.sdk.share.global;

/**
 * The places a share can go, each with the icon (drawable id, 0 for none) and name that the
 * share window shows. Both can be changed by the app and hold for every caller.
 */
public enum SHARE_TYPE {
    WEIXIN("WeChat"),
    WEIXIN_CIRCLE("Moments"),
    QQ("QQ"),
    XIAOXI("Message"),
    COPY("Copy link"),
    MORE("More"),
    OTHER_1("Other"),
    OTHER_2("Other"),
    OTHER_3("Other");

    private int _value;
    private String _name;

    SHARE_TYPE(String name) {
        _name = name;
    }

    public int get_value() {
        return _value;
    }

    public void set_value(int value) {
        _value = value;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String name) {
        _name = name;
    }
}
