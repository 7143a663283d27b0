/*
 * Widget provider for the small trend widget that routes each refresh by API level. From S it
 * updates directly through AllWidgetUtils. On O through R it starts TrendSmallService as a
 * foreground service, and below O it uses a plain startService. The app's own update action and
 * the MIUI update broadcast both arrive in onReceive, where a timestamp in Configs limits the MIUI
 * broadcast to one refresh per 10 seconds.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.raldador.aibookkeeping.utils.Configs

import kotlin.math.abs

class TrendSmallWidget :AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Any exception from the update path is caught here, and that update is skipped.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                update(context)
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                update1(context)
            }else{
                update2(context)
            }
        } catch (e: Exception) {
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // onDisabled runs when the last instance is removed, so the refresh service is stopped
        // then.
        val service = Intent(context, TrendSmallService::class.java)
        context.stopService(service)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) {
            return
        }
        // isRequest is passed on only in the O to R and pre-O service branches.
        var isRequest = intent?.getBooleanExtra("isRequest", false)?:false

        if (intent?.action == "aibook.appwidget.action.UPDATE") {
            // Stamping the time here also suppresses a MIUI broadcast that arrives within the next
            // 10 seconds.
            Configs.getInstance().encode("upTimeMIUISmall", System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                update(context)
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                update1(context, isRequest)
            }else{
                update2(context, isRequest)
            }
        }else if(intent?.action == "miui.appwidget.action.APPWIDGET_UPDATE"){
            val lastUpTime = Configs.getInstance().decodeLong("upTimeMIUISmall", 0L)
            // 单位是毫秒
            if(abs(System.currentTimeMillis() - lastUpTime)>10*1000L) {
                Configs.getInstance().encode("upTimeMIUISmall", System.currentTimeMillis())
                // The MIUI path always uses the direct update, whatever the API level.
                update(context)
            }
        }
    }

    private fun update(context: Context,isRequest:Boolean = false) {
        AllWidgetUtils().onStart().updateWidgetTrendSmall(context,isRequest)
    }

    private fun update1(context: Context,isRequest:Boolean = false) {
        val service = Intent(context, TrendSmallService::class.java)
        service.putExtra("isRequest", isRequest)
        // Only reached on O and later; the service then calls startForeground in onCreate as
        // Android requires.
        context.startForegroundService(service)
    }

    private fun update2(context: Context,isRequest:Boolean = false) {
        val service = Intent(context, TrendSmallService::class.java)
        service.putExtra("isRequest", isRequest)
        context.startService(service)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
