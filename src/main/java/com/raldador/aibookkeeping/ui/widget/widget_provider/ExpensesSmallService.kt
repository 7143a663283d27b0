/*
 * Keeps the small expenses widget refreshed from a foreground service. Every start posts the
 * ongoing notification and calls updateWidget, which replaces any running timer with one that
 * fires at once and then every eight minutes. Each tick runs on the main thread: if the
 * "isAgreePrivacy" flag is set, it re-subscribes to WidgetService.dayExpenseLD and asks
 * WidgetService to refresh, then it redraws. Redrawing builds RemoteViews and pushes them to every
 * ExpensesSmallWidget instance, using the click intent that onCreate prepared. onDestroy cancels
 * the timer.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.annotation.SuppressLint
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

class ExpensesSmallService : LifecycleService() {
	
	/**
	 * The task now scheduled on halfAnHourTime, kept so updateWidget and onDestroy can cancel it.
	 */
	private var mTask1: TimerTask? = null
	/**
	 * Replaced on every updateWidget call and cancelled in onDestroy.
	 */
	private var halfAnHourTime: Timer? = null
	lateinit var startActivityIntent: Intent
	/**
	 * Set in onCreate and read by updateStaticView, which only runs after a start command, so
	 * onCreate has always set it by then.
	 */
	lateinit var clickPendingIntent: PendingIntent
	
	override fun onCreate() {
		super.onCreate()
		// A service started through startForegroundService must call startForeground soon after,
		// so it is called first in onCreate and again on each start.
		startForeground()
		LogUtil.d(msg = "ExpensesSmallService   onCreate")
		startActivityIntent = Intent(this, SplashActivity::class.java)
		startActivityIntent.putExtra("gotoType", 3)
		// Request code 3 keeps this PendingIntent apart from the notification's (1) and the
		// placeholder's (1109), so FLAG_UPDATE_CURRENT cannot overwrite their extras. From Android
		// S an explicit mutability flag is required.
		clickPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.getActivity(
				this,
				3,
				startActivityIntent,
				PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
			)
		} else {
			PendingIntent.getActivity(
				this,
				3,
				startActivityIntent,
				PendingIntent.FLAG_UPDATE_CURRENT
			)
		}
	}
	
	@SuppressLint("ForegroundServiceType")
	override fun onStart(intent: Intent?, startId: Int) {
		super.onStart(intent, startId)
		startForeground()
	}
	
	@SuppressLint("UnspecifiedImmutableFlag")
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)
		LogUtil.d(msg = "ExpensesSmallService   onStartCommand")
		intent?.getBooleanExtra("isRequest", false)
		startForeground()
		updateWidget()
		// START_STICKY lets the system recreate the service after it is killed; it then gets a
		// null intent, which the safe call above tolerates.
		return START_STICKY
	}
	
	override fun onDestroy() {
		super.onDestroy()
		LogUtil.d(msg = "ExpensesSmallService   onDestroy")
		mTask1?.cancel()
		mTask1 = null
		halfAnHourTime?.cancel()
		halfAnHourTime = null
	}
	
	private fun updateWidget() {
		LogUtil.d(msg = "ExpensesSmallService   updateWidget")
		// Cancels the old task and timer so that repeated start commands leave only one
		// eight-minute cycle running.
		mTask1?.cancel()
		mTask1 = null
		halfAnHourTime?.cancel()
		halfAnHourTime = null
		// A cancelled Timer cannot be reused, so a fresh one is created each time
		halfAnHourTime = Timer()
		// Ticks on the Timer's own thread and hands the work to the main thread, where LiveData may
		// be observed.
		val task = object : TimerTask() {
			override fun run() {
				// LiveData.observe must be called on the main thread, and the Timer runs on its
				// own thread.
				Handler(Looper.getMainLooper()).post {
					if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
						// Removing first keeps exactly one observer per lifecycle instead of
						// adding another every tick.
						WidgetService.dayExpenseLD.removeObservers(this@ExpensesSmallService)
						WidgetService.dayExpenseLD.observe(this@ExpensesSmallService) {
							updateStaticView(this@ExpensesSmallService)
						}
						WidgetService.refreshBillList()
					}
					// Redraws right away with the current value, and also when the flag is off, so
					// the placeholder shows.
					updateStaticView(this@ExpensesSmallService)
				}
			}
		}
		mTask1 = task
		// No initial delay; period 1000 * 60 * 8 = 480,000 ms, which is eight minutes.
		halfAnHourTime?.schedule(task, 0, 1000 * 60 * 8)
	}
	
	@SuppressLint("ResourceType")
	private fun updateStaticView(context: Context) {
		LogUtil.d(msg = "ExpensesSmallService   updateStaticView")
		val remoteViews = RemoteViews(context.packageName, R.layout.widget_expenses_small)
		// Updating by ComponentName applies the same views to every placed instance of the widget.
		val demoWidget = ComponentName(this, ExpensesSmallWidget::class.java)
		remoteViews.setOnClickPendingIntent(R.id.layout, clickPendingIntent)
		// holderImg opens SplashActivity with gotoType 0, while the main layout sends gotoType 3.
		remoteViews.setOnClickPendingIntent(
			R.id.holderImg,
			clickPrivacy(this, 1109)
		)
		
		// Exactly one of layout and holderImg is visible: the figures when the flag is set, the
		// placeholder otherwise.
		if (Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
			remoteViews.setViewVisibility(R.id.holderImg, View.GONE)
			remoteViews.setViewVisibility(R.id.layout, View.VISIBLE)
			remoteViews.setTextViewText(
				R.id.expensesText2,
				Utils.formatNumber(WidgetService.dayExpenseLD.value ?: BigDecimal(0))
			)
		} else {
			remoteViews.setViewVisibility(R.id.layout, View.GONE)
			remoteViews.setViewVisibility(R.id.holderImg, View.VISIBLE)
		}
		
		AppWidgetManager.getInstance(this).updateAppWidget(demoWidget, remoteViews)
	}
	
	@SuppressLint("UnspecifiedImmutableFlag", "UnspecifiedImmutableFlag")
	private fun clickPrivacy(context: Context, requestCode: Int): PendingIntent {
		val mIntent = Intent(context, SplashActivity::class.java)
		mIntent.putExtra("gotoType", 0)
		
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.getActivity(
				context,
				requestCode,
				mIntent,
				PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
			)
		} else {
			PendingIntent.getActivity(
				context,
				requestCode,
				mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT
			)
		}
	}
	
	private fun startForeground() {
		LogUtil.d(msg = "ExpensesSmallService   startForeground")
		val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Recreating an existing channel does not create a duplicate, so calling this on every
			// start is harmless.
			manager.createNotificationChannel(
				NotificationChannel(
					"ttjz_channel_001",
					"小组件更新",
					NotificationManager.IMPORTANCE_LOW
				)
			)
		}
		val mIntent = Intent(this, SplashActivity::class.java)
		mIntent.putExtra("gotoType", 0)
		
		// 31 is Android S. Below it the intent is also one-shot.
		val mPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
			PendingIntent.getActivity(
				this,
				1,
				mIntent,
				PendingIntent.FLAG_IMMUTABLE
			)
		} else {
			PendingIntent.getActivity(
				this,
				1,
				mIntent,
				PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
			)
		}
		
		val notification = NotificationCompat.Builder(this, "ttjz_channel_001")
			.setSmallIcon(R.mipmap.ic_launcher_round)
			.setContentText("点这里，开始记账~")
			.setContentIntent(mPendingIntent)
			.build()
		
		// The fixed id 1001 means repeated calls replace one notification rather than stacking new
		// ones.
		startForeground(1001, notification)
	}
}
