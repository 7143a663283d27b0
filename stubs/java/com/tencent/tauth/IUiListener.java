// Stand-in for com.tencent.tauth.IUiListener (QQ sign-in SDK; not served by Maven Central).
package com.tencent.tauth;

/**
 * Receives the outcome of Tencent.login.
 */
public interface IUiListener {

    /**
     * The login succeeded; the response is a JSONObject.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
