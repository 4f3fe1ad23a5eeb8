// Stand-in for the Umeng Share SDK's SHARE_MEDIA (com.umeng.socialize.bean), which Maven Central
// does not serve: the share platforms that the app names, each with the package of its client app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    QQ("com.tencent.mobileqq");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    /** The package name of the platform's client app. */
    public String getClientPackage() {
        return clientPackage;
    }
}
