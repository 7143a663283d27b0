// Stand-in for com.umeng.message.api.UPushRegisterCallback (UMeng push SDK; the served 6.0.1 lacks it).
package com.umeng.message.api;

/**
 * Result of PushAgent.register.
 */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
