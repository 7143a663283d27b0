// Stand-in for com.tencent.tauth.Tencent (QQ sign-in SDK; not served by Maven Central).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * QQ sign-in. QQ cannot be reached here: there is never a valid session, and a login reports an
 * error to its listener on the main thread.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * The user's consent to the SDK's privacy terms; the stand-in collects nothing.
     */
    public static void setIsPermissionGranted(boolean granted) {
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new UiError(-1, "QQ login is unavailable", null)));
    }

    /**
     * No QQ screen is ever started, so no activity result belongs to it.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }
}
