/*
 * Redraws the app's home-screen widgets by sending an update broadcast to each of four provider
 * classes that has at least one widget placed; providers with none are skipped.
 */
package com.raldador.aibookkeeping.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.ui.widget.widget_provider.AiMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ExpensesSmallWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendSmallWidget

object WidgetHelper {

    /**
     * 账单变化后通知桌面上已添加的小组件重新绘制
     */
    fun refreshWidgets() {
        // Returns without any broadcast while no application context is held.
        val context = MyApplication.appContext ?: return
        val manager = AppWidgetManager.getInstance(context) ?: return
        val providers = listOf(
            AiMiddleWidget::class.java,
            ExpensesSmallWidget::class.java,
            TrendMiddleWidget::class.java,
            TrendSmallWidget::class.java
        )
        for (provider in providers) {
            if (manager.getAppWidgetIds(ComponentName(context, provider)).isEmpty()) continue
            val intent = Intent(context, provider)
            // The intent names the provider class, so only that receiver gets this custom action.
            intent.action = "aibook.appwidget.action.UPDATE"
            context.sendBroadcast(intent)
        }
    }
}
