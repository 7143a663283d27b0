// Stand-in for the vendor-token callback of PushAgent.setThirdTokenCallback (UMeng push SDK; the served 6.0.1 lacks it).
package com.umeng.message.api;

/**
 * Receives the token a vendor push channel hands out, with the channel's name.
 */
public interface UPushThirdTokenCallback {

    void onToken(String type, String token);
}
