/*
 * Receives widget broadcasts and chooses how to refresh by Android version. From S it draws
 * directly through AllWidgetUtils. From O to R it starts ExpensesSmallService as a foreground
 * service, and below O as a plain service. When the last widget is removed, the service is
 * stopped.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.raldador.aibookkeeping.utils.Configs
import kotlin.math.abs

class ExpensesSmallWidget : AppWidgetProvider() {
	
	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray
	) {
		// Any exception during the refresh is caught and ignored, so onUpdate ends normally.
		super.onUpdate(context, appWidgetManager, appWidgetIds)
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				update(context)
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					update1(context)
				} else {
					update2(context)
				}
			}
		} catch (_: Exception) {
		}
	}
	
	override fun onEnabled(context: Context) {
		super.onEnabled(context)
	}
	
	/**
	 * Called when the last instance of the widget is removed.
	 */
	override fun onDisabled(context: Context) {
		super.onDisabled(context)
		// 让 Service 关闭
		val serviceIntent = Intent(context, ExpensesSmallService::class.java)
		context.stopService(serviceIntent)
	}
	
	
	/**
	 * 相应Widget广播，处理各种事件分发
	 */
	override fun onReceive(context: Context?, intent: Intent?) {
		// The base class dispatches the standard widget actions to onUpdate, onDisabled and the
		// others. The custom actions below are handled here.
		super.onReceive(context, intent)
		if (context == null) return
		val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
		// This action updates regardless of the time. It also records the time, which holds off
		// the MIUI action for the next 10 seconds.
		if (intent?.action == "aibook.appwidget.action.UPDATE") {
			Configs.getInstance().encode("upTimeMIUISmall", System.currentTimeMillis())
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				update(context)
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					update1(context, isRequest)
				} else {
					update2(context, isRequest)
				}
			}
		} else if (intent?.action == "miui.appwidget.action.APPWIDGET_UPDATE") {
			val lastTime = Configs.getInstance().decodeLong("upTimeMIUISmall", 0)
			// Example: an update at t and a MIUI broadcast at t + 4000 give 4000, which is not
			// over 10000, so it is skipped. abs also covers a clock set backwards. The stored
			// default of 0 lets the first broadcast through.
			if (abs(System.currentTimeMillis() - lastTime) > 10000) {
				Configs.getInstance().encode("upTimeMIUISmall", System.currentTimeMillis())
				update(context)
			}
		}
	}
	
	@SuppressLint("RestrictedApi")
	private fun update(context: Context, isRequest: Boolean = false) {
		// Used on S and later, where the widget is updated without starting the service.
		AllWidgetUtils().onStart().updateWidgetExpensesSmall(context, isRequest)
	}
	
	private fun update1(context: Context, isRequest: Boolean = false) {
		val serviceIntent = Intent(context, ExpensesSmallService::class.java)
		serviceIntent.putExtra("isRequest", isRequest)
		// Allowed only from O; the service must then call startForeground soon after.
		context.startForegroundService(serviceIntent)
	}
	
	private fun update2(context: Context, isRequest: Boolean = false) {
		val serviceIntent = Intent(context, ExpensesSmallService::class.java)
		serviceIntent.putExtra("isRequest", isRequest)
		context.startService(serviceIntent)
	}
	
	/**
	 * 在widget被删除时调用，可以存在多个widgetId，因此是个数组
	 */
	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		super.onDeleted(context, appWidgetIds)
	}
	
	/**
	 * 在widget第一次被创建或者大小发生改变的时候调用
	 */
	override fun onAppWidgetOptionsChanged(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetId: Int,
		newOptions: Bundle
	) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
	}
}
