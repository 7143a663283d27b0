/*
 * Keeps the AI middle home-screen widget drawn from a foreground service. onCreate promotes the
 * service to the foreground and builds the PendingIntent that opens SplashActivity with gotoType
 * 4. Every onStartCommand reposts the notification and pushes a new RemoteViews to all
 * AiMiddleWidget instances. The widget shows either its main layout or a placeholder image, chosen
 * from the stored isAgreePrivacy flag, and each of the two views gets its own click target.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.module.base.log.LogUtil

class AiMiddleService : LifecycleService() {
    lateinit var startActivityIntent: Intent
    /**
     * Both fields are set once in onCreate, which Android always runs before onStartCommand, so
     * updateStaticView can read clickPendingIntent without an initialization check.
     */
    lateinit var clickPendingIntent: PendingIntent

    override fun onCreate() {
        super.onCreate()
        // startForeground runs first in onCreate, so a start through startForegroundService meets
        // the platform deadline for posting a foreground notification even before onStartCommand
        // arrives.
        startForeground()
        LogUtil.d(msg = "AiMiddleService   onCreate")
        startActivityIntent = Intent(this, SplashActivity::class.java)
        startActivityIntent.putExtra("gotoType", 4)
        // From Android 12 (S) every PendingIntent must declare its mutability, hence
        // FLAG_IMMUTABLE there. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // PendingIntent with the same request code 4 and target, which is also the code
        // AllWidgetUtils uses for this widget's layout click.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                4,
                startActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                4,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        // The default Service.onStartCommand calls onStart, so the super call in onStartCommand
        // lands here too. Reposting with the same id 1001 replaces the notification instead of
        // adding another one.
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LogUtil.d(msg = "AiMiddleService   onStartCommand")
        // The intent is null when the system recreates this sticky service after killing it, so
        // the extra is read only when an intent is present.
        if (intent != null) {
            intent.getBooleanExtra("isRequest", false)
        }
        startForeground()
        updateWidget()
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // recreated service gets a null intent in this method.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "AiMiddleService   onDestroy")
    }

    /**
     * 更新widget
     */
    private fun updateWidget() {
        LogUtil.d(msg = "AiMiddleService   updateWidget")
        updateStaticView(this)
    }

    private fun updateStaticView(context: Context) {
        LogUtil.d(msg = "AiMiddleService   updateStaticView")
        val views1 = RemoteViews(
            context.packageName,
            R.layout.widget_ai_middle
        )
        val componentName: ComponentName = ComponentName(this, AiMiddleWidget::class.java)
        views1.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        views1.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(this, 1109))
        // When the flag is unset, the default false applies. Before agreement only holderImg is
        // visible, and tapping it opens SplashActivity with gotoType 0 through request code 1109.
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            views1.setViewVisibility(R.id.layout, View.GONE)
            views1.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views1.setViewVisibility(R.id.holderImg, View.GONE)
            views1.setViewVisibility(R.id.layout, View.VISIBLE)
        }
        // Updating by ComponentName replaces the views of every placed instance of AiMiddleWidget
        // at once.
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, views1)
    }

    private fun clickPrivacy(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("gotoType", 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }

    /**
     * Builds and posts the ongoing notification that a foreground service needs. It runs on each
     * start, so the channel and the notification are set up again every time.
     */
    private fun startForeground() {
        LogUtil.d(msg = "AiMiddleService   startForeground")
        //创建通知渠道id
        val channelId = "ttjz_channel_001"
        //创建通知渠道名
        val channelName = "小组件更新"
        //创建通知渠道的重要性
        val importance = NotificationManager.IMPORTANCE_LOW
        //获取通知的管理器（系统服务）：通知管理器（NotificationManager）是一个系统级服务，管理所有的通知操作，通知行为包括：弹出（post）和移除（cancel）通知.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //        NotificationCompat.Builder(Context context, String channelId) 从 8.0 开始通知必须要有所在的通道, 所以要传入通道的id
        //8.0之后都需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //新建通知渠道
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            //将通知渠道添加到通知管理对象
            notificationManager.createNotificationChannel(notificationChannel)
        }
        //点击前台通知的事件
        val clickIntent = Intent(this, SplashActivity::class.java)
        clickIntent.putExtra("gotoType", 0)
        // This local variable shadows the clickPendingIntent field. It uses request code 1 and
        // serves only the notification tap, so the widget's PendingIntent is not touched.
        var clickPendingIntent: PendingIntent? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clickPendingIntent = PendingIntent.getActivity(
                this,
                1,
                clickIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Below S, FLAG_ONE_SHOT lets the notification tap fire this PendingIntent only once.
            clickPendingIntent = PendingIntent.getActivity(
                this,
                1,
                clickIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        //利用通知构造者构造
        val mNotification: Notification =
            NotificationCompat.Builder(this, channelId)
                //设置小图标
                .setSmallIcon(R.mipmap.ic_launcher_round)
                //设置通知内容
                .setContentText("点这里，开始记账~")
                .setContentIntent(clickPendingIntent)
                .build()
        //使用前台服务
        startForeground(1001, mNotification)
    }
}
