/*
 * Renders four widget kinds (trend middle, trend small, expenses small and AI middle) into
 * RemoteViews and pushes each to all instances of its provider. Each instance is its own
 * LifecycleOwner so it can observe WidgetService LiveData. Callers must call onStart first,
 * because observers receive values only once the owner is STARTED. Once privacy is agreed, the
 * public update methods register an observer that redraws on each new value and ask WidgetService
 * to refresh, then draw at once with whatever values are cached. Before agreement every widget
 * shows only its placeholder image.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.ui.home.statistics.views.BillHistoryChartView
import com.raldador.aibookkeeping.ui.home.statistics.views.ColumnItem
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.SimpleUtils
import com.raldador.aibookkeeping.utils.Utils
import com.raldador.module.base.log.LogUtil

import java.math.BigDecimal

class AllWidgetUtils : LifecycleOwner {

    /**
     * Cached chart image for the trend middle widget. Together with columnItems, it lets a redraw
     * skip rebuilding the chart when the column data has not changed.
     */
    private var bitmap: Bitmap? = null
    private var columnItems: List<ColumnItem?>? = null
    /**
     * Starts at INITIALIZED. The shown code only ever moves it to STARTED, never to DESTROYED, so
     * observers tied to this owner stay registered until observeLatest removes them.
     */
    private val lifecycleRegistry: LifecycleRegistry
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(): AllWidgetUtils {
        // LiveData only delivers to owners at least STARTED; nothing else moves this registry.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {

    }

    init {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    companion object {
        // Last owner observing each LiveData, so its observers are dropped before a new one is added.
        private val lastOwners = HashMap<LiveData<*>, LifecycleOwner>()
    }

    private fun <T> observeLatest(liveData: LiveData<T>, observer: Observer<T>) {
        // put returns the owner stored before for this LiveData, and all observers that owner
        // added to it are removed. Example: owner A observes incomeLD, then a new owner B calls
        // for the same LiveData; A's observers are dropped and only B's stays. If the same owner
        // calls again, its earlier observer is removed too, so this class keeps at most one
        // owner's observers on each LiveData.
        lastOwners.put(liveData, this)?.let { liveData.removeObservers(it) }
        // If the LiveData already holds a value, the new observer receives it right away once this
        // owner is STARTED, so a redraw can happen here in addition to the direct one.
        liveData.observe(this, observer)
    }


    /**
     * 趋势widget
     */
    fun updateWidgetTrendMiddle(context: Context, request: Boolean) {
        LogUtil.d(msg = "TrendMiddleService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            // Each new value triggers a full redraw of the widget from the LiveData's current
            // value.
            observeLatest(WidgetService.expendList30DayLD, Observer {
                updateStaticViewTrendMiddle(context)
            })
            WidgetService.refreshBillList()
        }
        // This also runs without agreement, so the placeholder state is drawn. With agreement it
        // draws the currently cached data right away.
        updateStaticViewTrendMiddle(context)
    }

    private fun updateStaticViewTrendMiddle(context: Context) {
        LogUtil.d(msg = "TrendMiddleService   updateStaticView")
        val views = RemoteViews(
            context.packageName,
            R.layout.widget_trend_middle
        )
        val componentName = ComponentName(context, TrendMiddleWidget::class.java)
        views.setOnClickPendingIntent(R.id.layout, clickLayout(context, 1, 1))
        views.setOnClickPendingIntent(R.id.holderImg, clickLayout(context, 1109, 0))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.holderImg, View.GONE)
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            // All three are null while the LiveData holds no value. The first then falls back to
            // true, and the other two reach the chart as null.
            val showLeftLY = WidgetService.expendList30DayLD.value?.first
            val columnList = WidgetService.expendList30DayLD.value?.second
            val maxPrice = WidgetService.expendList30DayLD.value?.third
            // 数据变化或尚无缓存时重新绘制图表
            if (bitmap == null || columnItems != columnList) {
                val chart = BillHistoryChartView(context)
                chart.setColumnPainColor()
                chart.setColumnList(showLeftLY ?: true, columnList, maxPrice)
                // The chart is never attached to a window, so it is measured and laid out here at
                // 260 by 130 dp before its pixels are captured.
                SimpleUtils.layoutView(chart, Utils.dp2px(260f), Utils.dp2px(130f))
                bitmap = SimpleUtils.getCacheBitmapFromView(chart)
            }
            columnItems = columnList
            // With no bitmap, the chart view keeps what the layout defines.
            bitmap?.let { views.setImageViewBitmap(R.id.chart, it) }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views)
    }


    /**
     * 趋势 小的widget
     */
    fun updateWidgetTrendSmall(context: Context, isRequest: Boolean = false) {
        LogUtil.d(msg = "TrendSmallService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            // Only incomeLD is observed here, so a redraw comes from a change in income. The
            // expense figure is read fresh whenever that redraw happens.
            observeLatest(WidgetService.incomeLD, Observer {
                updateStaticViewTrendSmall(context)
            })
            WidgetService.refreshBillList()
        }
        updateStaticViewTrendSmall(context)
    }

    private fun updateStaticViewTrendSmall(context: Context) {
        LogUtil.d(msg = "TrendSmallService   updateStaticView")
        val componentName = ComponentName(context, TrendSmallWidget::class.java)
        val views = RemoteViews(
            context.packageName,
            R.layout.widget_trend_small
        )
        // Request codes 1, 2, 3 and 4 keep each widget's layout PendingIntent apart. All
        // placeholders share 1109 with gotoType 0, so they resolve to one PendingIntent.
        views.setOnClickPendingIntent(R.id.layout, clickLayout(context, 2, 2))
        views.setOnClickPendingIntent(R.id.holderImg, clickLayout(context, 1109, 0))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.holderImg, View.GONE)
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            // A missing value shows as zero rather than leaving the text empty.
            val expenseMonth = WidgetService.expenseLD.value ?: BigDecimal.ZERO
            views.setTextViewText(R.id.expensesText2, Utils.formatNumber(expenseMonth))
            val incomeMonth = WidgetService.incomeLD.value ?: BigDecimal.ZERO
            views.setTextViewText(R.id.incomeText2, Utils.formatNumber(incomeMonth))
        }
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views)
    }

    /**
     * 小的只有支出的widget
     */
    fun updateWidgetExpensesSmall(context: Context, request: Boolean) {
        LogUtil.d(msg = "ExpensesSmallService   updateWidget")
        if (Configs.instance.decodeBool("isAgreePrivacy", false)) {
            observeLatest(WidgetService.dayExpenseLD, Observer {
                updateStaticViewExpensesSmall(context)

            })
            WidgetService.refreshBillList()
        }
        updateStaticViewExpensesSmall(context)
    }

    private fun updateStaticViewExpensesSmall(context: Context) {
        LogUtil.d(msg = "ExpensesSmallService   updateStaticView")
        val views = RemoteViews(
            context.packageName,
            R.layout.widget_expenses_small
        )
        val componentName = ComponentName(context, ExpensesSmallWidget::class.java)
        views.setOnClickPendingIntent(R.id.layout, clickLayout(context, 3, 3))
        views.setOnClickPendingIntent(R.id.holderImg, clickLayout(context, 1109, 0))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            views.setViewVisibility(R.id.layout, View.GONE)
            views.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.holderImg, View.GONE)
            views.setViewVisibility(R.id.layout, View.VISIBLE)
            //获取某一天数据
            val day = WidgetService.dayExpenseLD.value ?: BigDecimal.ZERO
            views.setTextViewText(R.id.expensesText2, Utils.formatNumber(day))
        }
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views)
    }


    /**
     * Draws synchronously; no LiveData is observed for this widget, whose content depends only on
     * the privacy flag.
     */
    fun updateWidgetAiMiddle(context: Context, request: Boolean) {
        updateStaticViewAiMiddle(context)
    }

    private fun updateStaticViewAiMiddle(context: Context) {
        LogUtil.d(msg = "AiMiddleService   updateStaticView")
        val views1 = RemoteViews(
            context.packageName,
            R.layout.widget_ai_middle
        )
        val componentName: ComponentName = ComponentName(context, AiMiddleWidget::class.java)
        // Request code 4 with gotoType 4 matches the PendingIntent that AiMiddleService builds, so
        // both refer to the same PendingIntent.
        views1.setOnClickPendingIntent(R.id.layout, clickLayout(context, 4, 4))
        views1.setOnClickPendingIntent(R.id.holderImg, clickLayout(context, 1109, 0))
        if (!Configs.instance.decodeBool("isAgreePrivacy", false)) {
            views1.setViewVisibility(R.id.layout, View.GONE)
            views1.setViewVisibility(R.id.holderImg, View.VISIBLE)
        } else {
            views1.setViewVisibility(R.id.holderImg, View.GONE)
            views1.setViewVisibility(R.id.layout, View.VISIBLE)
        }
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, views1)
    }


    private fun clickLayout(context: Context, requestCode: Int, gotoType: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        // A negative gotoType leaves the extra out entirely; every shown caller passes a value
        // from 0 to 4.
        if (gotoType >= 0) {
            intent.putExtra("gotoType", gotoType)
        }
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same
        // request code and target, so the latest gotoType for a code is the one delivered. Android
        // 12 and later also require a mutability flag, hence FLAG_IMMUTABLE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
