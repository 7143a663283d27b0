// Stand-in for com.umeng.socialize.PlatformConfig (UMeng share SDK; not served by Maven Central).
package com.umeng.socialize;

/**
 * Share platform keys. The stand-in shares through the system share sheet of the target app, which
 * needs no keys, so the values are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setFileProvider(String authority) {
    }
}
