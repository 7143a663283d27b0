/*
 * Keeps the small trend widget refreshed from a foreground service. onCreate builds the widget's
 * click intent, and each start command posts the foreground notification again and restarts a
 * Timer. The Timer first fires at once and then every 8 minutes, hopping to the main thread. There
 * it observes WidgetService.incomeLD, asks WidgetService to refresh, and redraws through
 * updateStaticView. updateStaticView reads the cached expense and income values and pushes
 * RemoteViews through AppWidgetManager. The timer and its task are shared fields, cancelled on
 * every restart and in onDestroy.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil

import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

/**
 * Being a LifecycleService lets the service itself act as the LifecycleOwner for the incomeLD
 * observer.
 */
class TrendSmallService : LifecycleService() {

    /**
     * Built once in onCreate and reused on every redraw; request code 2 keeps it apart from the
     * notification intent (code 1) and the placeholder intent (code 1109).
     */
    lateinit var clickPendingIntent: PendingIntent
    lateinit var startActivityIntent: Intent
    override fun onCreate() {
        super.onCreate()
        // After startForegroundService, Android expects startForeground to be called soon, so it
        // runs before any other setup.
        startForeground()
        LogUtil.d("TrendSmallService   onCreate")
        startActivityIntent = Intent(this, SplashActivity::class.java)
        startActivityIntent.putExtra("gotoType", 2)
        // From S on a mutability flag is required, hence the separate branch.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                2,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                2,
                startActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        startForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LogUtil.d("TrendSmallService   onStartCommand")
        val isRequest = intent?.getBooleanExtra("isRequest", false)?:false
        startForeground()
        // updateWidget cancels the old timer before scheduling, so repeated start commands do not
        // stack periodic tasks.
        updateWidget()
        // START_STICKY lets the system recreate the service after it is killed, calling
        // onStartCommand with a null intent, which the isRequest read maps to false.
        return START_STICKY
    }

    /**
     * The task currently scheduled on halfAnHourTime; both are cleared together.
     */
    private var mTask1: TimerTask? = null

    private var halfAnHourTime: Timer? = null
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("TrendSmallService   onDestroy")
        // Cancelling stops further ticks from posting redraws after the service is gone.
        mTask1?.cancel()
        mTask1 = null

        halfAnHourTime?.cancel()
        halfAnHourTime = null
    }

    private fun updateWidget() {
        LogUtil.d("TrendSmallService   updateWidget")
        // A cancelled Timer cannot take new tasks, so a fresh Timer is created after cancelling
        // the old one.
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The timer ticks on its own thread; LiveData may only be observed on the main thread.
                Handler(Looper.getMainLooper()).post {
                    if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
                        // Removing first leaves exactly one observer per tick instead of adding
                        // one every 8 minutes.
                        WidgetService.incomeLD.removeObservers(this@TrendSmallService)
                        WidgetService.incomeLD.observe(this@TrendSmallService) {
                            updateStaticView(this@TrendSmallService)
                        }
                        // The refresh is requested after the observer is attached, so an incomeLD
                        // value emitted afterwards triggers a redraw.
                        WidgetService.refreshBillList()
                    }
                    // Redraws at once with the cached values, and also covers the case without the
                    // privacy flag, which shows the placeholder.
                    updateStaticView(this@TrendSmallService)
                }
            }
        }
        mTask1 = task
        // The first run is immediate (delay 0), then every 8 * 60 * 1000 = 480000 ms, i.e. 8
        // minutes, from the Timer's own thread.
        halfAnHourTime?.schedule(task, 0, 8 * 60 * 1000L)
    }

    /**
     * Builds a complete RemoteViews each time, because updateAppWidget with a ComponentName
     * replaces the view of every placed TrendSmallWidget.
     */
    private fun updateStaticView(context: Context) {
        LogUtil.d("TrendSmallService   updateStaticView")
        val remoteView = RemoteViews(context.packageName, R.layout.widget_trend_small)
        var appWidget = ComponentName(
            this@TrendSmallService,
            TrendSmallWidget::class.java
        )
        remoteView.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        remoteView.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(this@TrendSmallService,1109))
        // Without the privacy flag only holderImg is visible; with it only the data layout is
        // visible, so exactly one click target is active.
        if(!Configs.getInstance().decodeBool("isAgreePrivacy", false)){
            remoteView.setViewVisibility(R.id.layout, View.GONE)
            remoteView.setViewVisibility(R.id.holderImg, View.VISIBLE)
        }else{
            remoteView.setViewVisibility(R.id.holderImg, View.GONE)
            remoteView.setViewVisibility(R.id.layout, View.VISIBLE)
            // A LiveData with no value yet shows as 0.
            val num = WidgetService.expenseLD.value ?: BigDecimal(0)
            remoteView.setTextViewText(R.id.expensesText2, Utils.formatNumber(num))
            val incomeNum = WidgetService.incomeLD.value ?: BigDecimal(0)
            remoteView.setTextViewText(R.id.incomeText2, Utils.formatNumber(incomeNum))
        }

        val appWidgetManager = AppWidgetManager.getInstance(this)
        appWidgetManager.updateAppWidget(appWidget, remoteView)

    }

    /**
     * Opens SplashActivity with gotoType 0; FLAG_UPDATE_CURRENT makes a repeat call with the same
     * request code reuse the existing PendingIntent with these extras.
     */
    private fun clickPrivacy(context: Context,requestCode: Int): PendingIntent {
        val clickIntent = Intent(context, SplashActivity::class.java)
        clickIntent.putExtra("gotoType",0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                requestCode,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                requestCode,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * 前台
     */
    private fun startForeground() {
        LogUtil.d("TrendSmallService   startForeground")
        //8.0以上需要特殊处理
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ttjz_channel_001",
                "小组件更新", // The user-visible name of the channel.
                NotificationManager.IMPORTANCE_LOW
            )
            // Creating a channel that already exists does not add a second one, so this is safe on
            // every call.
            manager.createNotificationChannel(channel)
        }

        val clickIntent = Intent(this, SplashActivity::class.java)
        clickIntent.putExtra("gotoType", 0)
        var normalClickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                1,
                clickIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Below S the intent is also one-shot, so it fires only once.
            PendingIntent.getActivity(
                this,
                1,
                clickIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT

            )
        }

        val notify = NotificationCompat.Builder(this, "ttjz_channel_001")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(normalClickPendingIntent)
            .build()
        // Reusing ID 1001 updates the same notification on each call instead of adding more.
        startForeground(1001, notify)
    }

}
