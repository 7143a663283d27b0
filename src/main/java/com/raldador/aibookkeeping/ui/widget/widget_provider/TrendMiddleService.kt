/*
 * A foreground service that keeps the middle trend widget redrawn on a timer. Each create and
 * start posts a low-importance notification so the service can stay in the foreground. Each
 * onStartCommand restarts a Timer that fires at once and then every eight minutes. Each tick moves
 * to the main thread and, once privacy is agreed, re-registers an observer on
 * WidgetService.expendList30DayLD and asks for a bill refresh. It then rebuilds the RemoteViews,
 * which show either a placeholder image or a chart bitmap cached together with the column list it
 * was drawn from. onDestroy cancels the timer and its task.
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
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.ui.home.statistics.views.BillHistoryChartView
import com.raldador.aibookkeeping.ui.home.statistics.views.ColumnItem
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.SimpleUtils
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil

import java.util.Timer
import java.util.TimerTask

class TrendMiddleService : LifecycleService() {

    /**
     * Only one Timer is kept: updateWidget cancels and replaces it, so repeated starts never run
     * two schedules.
     */
    private var halfAnHourTime: Timer? = null
    private var mTask1: TimerTask? = null

    override fun onCreate() {
        super.onCreate()
        startForeground()
        LogUtil.d(msg = "TrendMiddleService   onCreate")
        // Set here because updateStaticView reads these lateinit fields, and onCreate runs before
        // the first onStartCommand.
        startActivityIntent = Intent(this, SplashActivity::class.java)
        startActivityIntent.putExtra("gotoType", 1)
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras; from API 31 a mutability flag must be given explicitly.
        clickPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                this,
                1,
                startActivityIntent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this,
                1,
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
        LogUtil.d(msg = "TrendMiddleService   onStartCommand")
        intent?.run {
            getBooleanExtra("isRequest", false)
        }
        // Repeated on every start so a start made through startForegroundService is promptly
        // matched by a startForeground call.
        startForeground()
        updateWidget()
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which intent?.run tolerates.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d(msg = "TrendMiddleService   onDestroy")
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
    }

    private fun startForeground() {
        LogUtil.d(msg = "TrendMiddleService   startForeground")
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; creating one again with the same id on
        // later starts is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            val id = "ttjz_channel_001"
            // 用户可以看到的通知渠道的名字.
            val name: CharSequence = "小组件更新"
            // 构建通知渠道
            val channel = NotificationChannel(
                id,
                name,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("gotoType", 0)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(
                this, 1, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // This channel id must match the one registered above, or on API 26+ the notification has
        // no channel.
        val nf: Notification = NotificationCompat.Builder(this, "ttjz_channel_001")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentText("点这里，开始记账~")
            .setContentIntent(pendingIntent)
            .build()
        // Reusing id 1001 on each call replaces the same notification instead of adding another.
        startForeground(1001, nf)
    }

    lateinit var clickPendingIntent: PendingIntent
    lateinit var startActivityIntent: Intent

    /**
     * The list the cached bitmap was drawn from; it is compared with equals to decide whether the
     * chart must be redrawn.
     */
    private var columnItems: List<ColumnItem>? = null
    private var bitmap: Bitmap? = null

    /**
     * 定时刷新
     */
    private fun updateWidget() {
        LogUtil.d(msg = "TrendMiddleService   updateWidget")
        mTask1?.cancel()
        mTask1 = null
        halfAnHourTime?.cancel()
        halfAnHourTime = null
        // Each Timer runs its tasks on its own background thread.
        halfAnHourTime = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The timer ticks on its own thread; LiveData may only be observed on the main thread.
                Handler(Looper.getMainLooper()).post {
                    if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
                        // Removing first keeps ticks from stacking observers; the service is the
                        // lifecycle owner, so observers are dropped when it is destroyed.
                        WidgetService.expendList30DayLD.removeObservers(this@TrendMiddleService)
                        WidgetService.expendList30DayLD.observe(this@TrendMiddleService) {
                            updateStaticView(this@TrendMiddleService)
                        }
                        // The refreshed data arrives through the LiveData, which fires the
                        // observer above and redraws again.
                        WidgetService.refreshBillList()
                    }
                    // Draws at once with the current value, and also shows the placeholder when
                    // privacy is not agreed.
                    updateStaticView(this@TrendMiddleService)
                }
            }
        }
        mTask1 = task
        // Delay 0 and period 8 * 60 * 1000 = 480000 ms, so the first tick is immediate.
        halfAnHourTime?.schedule(task, 0, 8 * 60 * 1000L)
    }

    private fun updateStaticView(context: Context) {
        LogUtil.d(msg = "TrendMiddleService   updateStaticView")
        // Built fresh on each call, because updateAppWidget replaces the whole view.
        var rv = RemoteViews(context.packageName, R.layout.widget_trend_middle)
        val componentName = ComponentName(this, TrendMiddleWidget::class.java)
        rv.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
        // Request code 1109 differs from clickPendingIntent's 1, so the two clicks keep separate
        // PendingIntents.
        rv.setOnClickPendingIntent(R.id.holderImg, clickPrivacy(this, 1109))
        val isAgreePrivacy =
            Configs.instance.decodeBool("isAgreePrivacy", false)

        if (!isAgreePrivacy) {
            rv.setViewVisibility(R.id.layout, View.GONE)
            rv.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            rv.setViewVisibility(R.id.holderImg, View.GONE)
            rv.setViewVisibility(R.id.layout, View.VISIBLE)

            // The value is null before the first load; isExpand then falls back to true, and the
            // items and max are passed as null.
            val isExpand = WidgetService.expendList30DayLD.value?.first
            val newColumnItems =
                WidgetService.expendList30DayLD.value?.second
            val max = WidgetService.expendList30DayLD.value?.third
            // Redraws only when no bitmap exists yet or the list differs by equals; an equal list
            // reuses the cached bitmap.
            if (bitmap == null || (columnItems != newColumnItems)) {
                val chartView = BillHistoryChartView(this)
                chartView.setColumnPainColor()
                chartView.setColumnList(isExpand ?: true, newColumnItems, max)
                // The view is never attached to a window, so it is measured and laid out at
                // 260×130 dp before it is captured.
                SimpleUtils.layoutView(chartView, Utils.dp2px(260F), Utils.dp2px(130F))
                val bitmapNew = SimpleUtils.getCacheBitmapFromView(chartView)
                bitmap = bitmapNew
            }
            columnItems = newColumnItems
            bitmap?.let { rv.setImageViewBitmap(R.id.chart, it) }
        }
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Updating by ComponentName applies the views to every placed instance of
        // TrendMiddleWidget.
        appWidgetManager.updateAppWidget(componentName, rv)
    }

    private fun clickPrivacy(context: Context, code: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("gotoType", 0)
        return if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
