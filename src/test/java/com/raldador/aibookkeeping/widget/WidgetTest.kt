package com.raldador.aibookkeeping.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.InitAndLoginPresenter
import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.widget.widget_provider.AiMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ExpensesSmallWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendSmallWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import java.util.Calendar

/**
 * Robolectric's AppWidgetManager drops updates addressed by provider (it has no widget service);
 * this passes them on to the provider's widgets, as the launcher's widget service does.
 */
@Implements(AppWidgetManager::class)
class ProviderUpdatingAppWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatingAppWidgetManager::class])
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class WidgetTest {
    private val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() = TestSupport.resetApp()

    private fun bill(amount: String, date: Long = System.currentTimeMillis(), expense: Boolean = true) =
        Bill(categoryName = "餐饮", search = amount, isExpense = expense, fDate = date)

    /** Bills the user recorded, with the exchange rates the add-bill page fetches. */
    private fun billsMade(vararg bills: Bill) {
        InitAndLoginPresenter.getBaseInfo()
        TestSupport.waitUntil { RateCacheHelper.getRateList().isNotEmpty() }
        AppDatabase.database.billDao().insertBillList(bills.toList())
    }

    /** A widget placed on the home screen: the launcher binds it and sends the provider its update. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View {
        val id = widgets.createWidget(provider, layout)
        TestSupport.settle(200)
        return widgets.getViewFor(id)
    }

    /** The app's refresh broadcast, as WidgetHelper sends it after bills are saved. */
    private fun refresh(provider: Class<out AppWidgetProvider>) {
        app.sendBroadcast(Intent(app, provider).setAction("aibook.appwidget.action.UPDATE"))
        TestSupport.settle(200)
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps [id] in the widget and returns the gotoType SplashActivity is opened with. */
    private fun View.tap(id: Int): Int {
        findViewById<View>(id).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        return started.getIntExtra("gotoType", -1)
    }

    /** Places [provider]'s widget before privacy is agreed: the placeholder, a tap opens the app with gotoType 0. */
    private fun placeBeforePrivacy(provider: Class<out AppWidgetProvider>, layout: Int): View {
        val view = place(provider, layout)
        assertEquals(true to false, view.shown(R.id.holderImg) to view.shown(R.id.layout))
        assertEquals(0, view.tap(R.id.holderImg))
        TestSupport.agreePrivacy()
        return view
    }

    @Test
    fun job69_trendMiddleDrawsThe30DayChart() {
        billsMade(bill("42"))
        val view = placeBeforePrivacy(TrendMiddleWidget::class.java, R.layout.widget_trend_middle)
        refresh(TrendMiddleWidget::class.java)
        TestSupport.waitUntil { view.shown(R.id.layout) && !view.shown(R.id.holderImg) }
        assertNotNull(view.findViewById<ImageView>(R.id.chart).drawable)
        val bm = (view.findViewById<ImageView>(R.id.chart).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val px = IntArray(bm.width * bm.height); bm.getPixels(px, 0, bm.width, 0, 0, bm.width, bm.height)
        println("DBG bitmap ${bm.width}x${bm.height} nonzero=${px.count { it != 0 }} orange=${px.count { android.graphics.Color.red(it) > 200 && android.graphics.Color.blue(it) < 100 && android.graphics.Color.alpha(it) > 0 }}")
        assertEquals(1, view.tap(R.id.layout))
    }

    @Test
    fun job70_trendSmallShowsMonthExpenseAndIncome() {
        billsMade(bill("42"), bill("8.5"), bill("1000", expense = false))
        val view = placeBeforePrivacy(TrendSmallWidget::class.java, R.layout.widget_trend_small)
        refresh(TrendSmallWidget::class.java)
        TestSupport.waitUntil { view.text(R.id.incomeText2) == "1,000.00" }
        assertEquals("50.50", view.text(R.id.expensesText2))
        assertEquals(2, view.tap(R.id.layout))
    }

    @Test
    fun job71_expensesSmallShowsTodaysExpense() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
        billsMade(bill("12"), bill("3"), bill("500", yesterday))
        val view = placeBeforePrivacy(ExpensesSmallWidget::class.java, R.layout.widget_expenses_small)
        refresh(ExpensesSmallWidget::class.java)
        TestSupport.waitUntil { view.text(R.id.expensesText2) == "15.00" }
        assertEquals(3, view.tap(R.id.layout))
    }

    @Test
    fun job72_aiMiddleOpensTheApp() {
        val view = placeBeforePrivacy(AiMiddleWidget::class.java, R.layout.widget_ai_middle)
        refresh(AiMiddleWidget::class.java)
        assertEquals(true to false, view.shown(R.id.layout) to view.shown(R.id.holderImg))
        assertEquals(4, view.tap(R.id.layout))
    }
}
