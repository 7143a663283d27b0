// Stand-in for com.umeng.message.UmengNotificationClickHandler (UMeng push SDK; not served in the version the code needs).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

/**
 * Actions taken when a push notification is tapped or dismissed.
 */
public class UmengNotificationClickHandler {

    /**
     * A tap on the message's notification: does what its "after_open" asks.
     */
    public void handleMessage(Context context, UMessage uMessage) {
        if ("go_url".equals(uMessage.afterOpen)) {
            openUrl(context, uMessage);
        } else if ("go_activity".equals(uMessage.afterOpen)) {
            openActivity(context, uMessage);
        } else {
            launchApp(context, uMessage);
        }
    }

    /**
     * Opens the activity named by the message, inside this app.
     */
    public void openActivity(Context context, UMessage uMessage) {
        if (TextUtils.isEmpty(uMessage.activity)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, uMessage.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Brings the app to the front through its launcher intent.
     */
    public void launchApp(Context context, UMessage uMessage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the message's URL in whatever app handles it.
     */
    public void openUrl(Context context, UMessage uMessage) {
        if (TextUtils.isEmpty(uMessage.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uMessage.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The notification was swiped away; there is nothing to do.
     */
    public void dismissNotification(Context context, UMessage uMessage) {
    }
}
