/*
 * Connects the app to the push SDK. preInit hands UMConfigure the app key and the channel. init
 * attaches the message and click handlers, registers with the push service, and then registers
 * each vendor push channel using keys from PushConstants. A successful registration persists the
 * device token in Configs. Incoming notification messages are shown, logged and announced on the
 * default EventBus, while custom messages and notification clicks only run the SDK's default
 * handling and are logged.
 */
package com.raldador.aibookkeeping.push;

import android.app.Notification;
import android.content.Context;

import com.raldador.aibookkeeping.eventbus.BizEvent;
import com.raldador.aibookkeeping.utils.ChannelUtil;
import com.raldador.aibookkeeping.utils.Configs;
import com.raldador.module.base.log.LogUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class PushHelper {

    public static final String TAG = "PushHelper";

    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        // Uses the same ChannelUtil channel that JsonObjectLog records as scid.
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelUtil.INSTANCE.getChannel());
    }

    /**
     * 初始化
     */
    public static void init(Context context) {

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setPackageListenerEnable(false);

        // Handlers are attached before register is called, so they are already in place when
        // registration completes and messages start arriving.
        pushSetting(context);

        // Vendor tokens reported through this callback are only logged, not stored.
        mPushAgent.setThirdTokenCallback((type, token) -> LogUtil.INSTANCE.d(TAG, PushHelper.class, "push type:" + type + " token:" + token));
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册推送服务成功
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "deviceToken: " + deviceToken);
                // Only the token from the push service's own registration is persisted; a failure
                // is just logged and leaves any earlier stored token as it was.
                updateDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                //注册推送服务失败
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "register failed! code:" + errCode + ",desc:" + errDesc);
            }
        });

        // Registers the vendor push channels one after another after the main register call; the
        // Huawei call receives the application context, while the others get the given context.
        registerDevicePush(context);
    }

    private static void updateDeviceToken(String deviceToken) {
        // Persists the token in Configs under the key "deviceToken".
        Configs.INSTANCE.getInstance().encode("deviceToken", deviceToken);
    }

    /**
     * 各开发平台注册
     */
    private static void registerDevicePush(Context context) {
        //注册小米推送
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        //注册华为推送所需代码。
        HuaWeiRegister.register(context.getApplicationContext());
        //注册魅族推送所需代码
        MeizuRegister.register(context, PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);

        //注册oppo推送所需代码
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);

        //注册vivo推送所需代码
        VivoRegister.register(context);

        //注册荣耀推送所需代码
        HonorRegister.register(context);
    }


    private static void pushSetting(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);

        //设置通知相关
        mPushAgent.setDisplayNotificationNumber(0);

        //通知消息处理中心，主要为了接收PUSH消息和处理PUSH消息
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            // Order here is super first, then the log, then the event. A BizEvent with code 1 is
            // posted to the default EventBus only after the SDK has handled the notification.
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "notification receiver:\n" + uMessage.getRaw().toString());
                EventBus.getDefault().post(new BizEvent(1));
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Returning the super result keeps the SDK's default notification layout.
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                // Custom messages get the default handling and a log line only; unlike
                // notification messages, they post no EventBus event.
                super.dealWithCustomMessage(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "custom receiver:\n" + uMessage.getRaw().toString());
            }
        };

        mPushAgent.setMessageHandler(messageHandler);

        //消息点击处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // Each click callback calls super first, so the SDK's default action (opening the
            // activity, launching the app, opening the link, or dismissing) still runs, and then
            // logs the raw message.
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "click open activity:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "click launch app:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "click open deeplink:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                LogUtil.INSTANCE.d(TAG, PushHelper.class, "dismissNotification:\n" + uMessage.getRaw().toString());
            }
        };
        // Installed after the message handler, so both handlers are in place before init calls
        // register.
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }


}
