// Stand-in for com.umeng.message.UmengMessageHandler (UMeng push SDK; not served in the version the code needs).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles arriving push messages. A notification message is shown in the status bar; a tap on it
 * goes to the app's notification click handler (PushAgent.getNotificationClickHandler).
 */
public class UmengMessageHandler {

    private static final String CHANNEL_ID = "umeng_push";
    private static final String CLICK_ACTION = "com.umeng.message.stub.NOTIFICATION_CLICK";
    private static Context listening;

    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(uMessage.msgId.hashCode(), getNotification(context, uMessage));
    }

    public Notification getNotification(Context context, UMessage uMessage) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setAutoCancel(true);
        listenForTaps(context.getApplicationContext());
        Intent tap = new Intent(CLICK_ACTION).setPackage(context.getPackageName())
                .putExtra("message", uMessage.getRaw().toString());
        builder.setContentIntent(PendingIntent.getBroadcast(context, uMessage.msgId.hashCode(), tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }

    private static synchronized void listenForTaps(Context app) {
        if (listening == app) {
            return;
        }
        listening = app;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UmengNotificationClickHandler handler = PushAgent.getInstance(context).getNotificationClickHandler();
                if (handler == null) {
                    handler = new UmengNotificationClickHandler();
                }
                try {
                    handler.handleMessage(context, new UMessage(new JSONObject(intent.getStringExtra("message"))));
                } catch (JSONException ignored) {
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, new IntentFilter(CLICK_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, new IntentFilter(CLICK_ACTION));
        }
    }

    /**
     * A custom message carries data for the app only; nothing is shown.
     */
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
    }
}
