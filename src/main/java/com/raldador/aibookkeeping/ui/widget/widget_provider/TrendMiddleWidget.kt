/*
 * Handles the middle trend widget's broadcasts and routes each refresh by Android version. From
 * API 31 it draws directly through AllWidgetUtils. From API 26 it starts TrendMiddleService as a
 * foreground service, and below that it starts the service plainly. Refreshes come from the
 * system's onUpdate, a custom update action and a MIUI update action. The MIUI action is skipped
 * within ten seconds of the last refresh, using a timestamp stored in Configs. Removing the last
 * instance stops the service.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.raldador.aibookkeeping.utils.Configs

class TrendMiddleWidget : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        try {
            // Same three-way version split as in onReceive, but without an isRequest value, so the
            // default false is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                update(context)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                update1(context)
            } else {
                update2(context)
            }
        } catch (err: Exception) {
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val intent = Intent(context, TrendMiddleService::class.java)
        // onDisabled runs when the last instance is removed, so the timer-driven service is no
        // longer needed.
        context.stopService(intent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class dispatches the standard widget actions to onUpdate and the other
        // callbacks before the custom actions below are checked.
        super.onReceive(context, intent)
        if (context == null) return
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        if (intent?.action == "aibook.appwidget.action.UPDATE") {
            // Stores the time of this refresh so that a MIUI broadcast arriving within ten seconds
            // is ignored.
            Configs.instance.encode("upTimeMIUISmall", System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                update(context)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                update1(context, isRequest)
            } else {
                update2(context, isRequest)
            }
        } else if (intent?.action == "miui.appwidget.action.APPWIDGET_UPDATE") {
            // Example: a last refresh 5000 ms ago is skipped and one 12000 ms ago refreshes; abs
            // also covers a clock set backwards.
            if (kotlin.math.abs(
                    System.currentTimeMillis().minus(
                        Configs.instance.decodeLong("upTimeMIUISmall", 0L)
                    )
                ) > 10000
            ) {
                //距上次刷新10秒以内的miui刷新不处理
                Configs.instance.encode("upTimeMIUISmall", System.currentTimeMillis())
                update(context)
            }
        }
    }

    private fun update(context: Context, isRequest: Boolean = false) {
        AllWidgetUtils().onStart().updateWidgetTrendMiddle(context, isRequest)
    }

    //version >= 8.0 使用服务
    private fun update1(context: Context, isRequest: Boolean = false) {
        val intent = Intent(context, TrendMiddleService::class.java)
        intent.putExtra("isRequest", isRequest)
        // The started service must call startForeground quickly, and TrendMiddleService does so in
        // onCreate and in onStartCommand.
        context.startForegroundService(intent)//开启
    }

    private fun update2(context: Context, isRequest: Boolean = false) {
        val intent = Intent(context, TrendMiddleService::class.java)
        intent.putExtra("isRequest", isRequest)
        // Below API 26 there are no background start limits, so a plain start is enough.
        context.startService(intent)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
