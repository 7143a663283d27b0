// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share SDK; not served by Maven Central).
package com.umeng.socialize.bean;

/**
 * Share targets, each with the package of the app that receives the share.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
