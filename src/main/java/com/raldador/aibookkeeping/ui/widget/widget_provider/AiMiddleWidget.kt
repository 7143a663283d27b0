/*
 * Receives home-screen events for the AI middle widget and routes each redraw by API level. On
 * Android 12 and later it renders in-process through AllWidgetUtils; on 8.0 to 11 it starts
 * AiMiddleService as a foreground service, and below that as a plain service. A custom update
 * action forces a redraw. A vendor update action is limited to one redraw per ten seconds through
 * the upTimeMIUISmall timestamp, which the forced path also sets. Removing the last widget stops
 * the service.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.raldador.aibookkeeping.utils.Configs

class AiMiddleWidget : AppWidgetProvider() {

    /**
     * 此处会结合设置的updatePeriodMillis 参数，刷新widget的时机-非精准时间
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Any exception thrown while redrawing is caught and dropped, so onUpdate always returns
        // normally.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                updateAiMiddle(context)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startServiceForeground(context)
            } else {
                startServiceUpdate(context)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 创建第一个小组件时， 调用此方法
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * 删除最后一个widget时，调用此方法
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Stops the service that the pre-S paths may have started, so its foreground notification
        // does not outlive the last widget.
        context.stopService(Intent(context, AiMiddleService::class.java))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class first turns standard widget broadcasts into onUpdate, onDisabled and
        // similar callbacks; the custom actions below are handled after that.
        super.onReceive(context, intent)
        context ?: return
        // Falls back to false when the intent is null or carries no such extra.
        val isRequest = intent?.getBooleanExtra("isRequest", false) ?: false
        when(intent?.action){
            "aibook.appwidget.action.UPDATE"->{//updateWidget强制刷新
                // Stamping here also suppresses a vendor update that arrives within ten seconds of
                // a forced one.
                Configs.instance.encode("upTimeMIUISmall", System.currentTimeMillis())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    updateAiMiddle(context)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startServiceForeground(context, isRequest)
                } else {
                    startServiceUpdate(context, isRequest)
                }
            }
            "miui.appwidget.action.APPWIDGET_UPDATE" -> {
                // Example: a stamp at 100000 ms and a broadcast at 105000 give 5000, which is not
                // above 10000, so the redraw is skipped. At 111000 the gap is 11000, so the widget
                // redraws and the stamp moves. abs keeps the check working if the clock has moved
                // backwards. This branch renders in-process on every API level.
                if (Math.abs(System.currentTimeMillis() - Configs.instance.decodeLong("upTimeMIUISmall", 0L))>10*1000){
                    Configs.instance.encode("upTimeMIUISmall", System.currentTimeMillis())
                    updateAiMiddle(context)
                }
            }
        }
    }

    /**
     * 刷新小组件
     */
    private fun updateAiMiddle(context: Context, isRequest: Boolean = false) {
        // A fresh AllWidgetUtils is built on each call; onStart moves its lifecycle to STARTED and
        // returns the same instance.
        AllWidgetUtils().onStart().updateWidgetAiMiddle(context, isRequest)
    }

    private fun startServiceForeground(context: Context, isRequest: Boolean = false) {
        val intent = Intent(context, AiMiddleService::class.java)
        intent.putExtra("isRequest", isRequest)
        // The service must call startForeground soon after this, which AiMiddleService does in
        // onCreate and onStartCommand.
        context.startForegroundService(intent)
    }

    private fun startServiceUpdate(context: Context, isRequest: Boolean = false) {
        val intent = Intent(context,  AiMiddleService::class.java)
        intent.putExtra("isRequest", isRequest)
        context.startService(intent)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
