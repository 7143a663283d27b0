// Stand-in for com.umeng.message.PushAgent (UMeng push SDK; the served 6.0.1 lacks register(UPushRegisterCallback) and setThirdTokenCallback).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

/**
 * Entry point of push. The push service cannot be reached here, so register gets no device token
 * and reports failure; no message arrives from a service, the handlers only get what is handed to them.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Watching app installs is a service-side feature; there is nothing to switch.
     */
    public void setPackageListenerEnable(boolean enable) {
    }

    /**
     * Notifications are shown one per message; there is no limit to apply.
     */
    public void setDisplayNotificationNumber(int number) {
    }

    /**
     * No vendor channel hands out a token here, so the callback is never called.
     */
    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "push service unavailable: no device token");
    }

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    /**
     * No message arrives without the service; the handler is kept for whoever hands one over.
     */
    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Called with the message when its notification is tapped.
     */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
