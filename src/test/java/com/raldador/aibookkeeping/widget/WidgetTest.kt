/*
 * Places each of the app's four home-screen widgets through Robolectric's AppWidgetManager shadow
 * and checks several behaviours: the placeholder shown before privacy is agreed, the figures
 * computed from stored bills, the gotoType each tap sends to SplashActivity, the O–R foreground
 * services, the redraw after a synced start, and the widget page's pinning, guide dialogs and
 * toasts. The custom shadow routes provider-addressed updates to the placed widget ids, so the
 * views from getViewFor reflect later refresh broadcasts. Each test resets the app first and
 * builds its state through helpers that insert bills, place widgets, send the refresh action and
 * tap views.
 */
package com.raldador.aibookkeeping.widget

import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.ui.home.mine.HomeMineFragment
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.views.WidgetCourseDialog
import com.raldador.aibookkeeping.ui.widget.WidgetActivity
import com.raldador.aibookkeeping.ui.widget.WidgetAllActivity
import com.raldador.aibookkeeping.ui.widget.widget_provider.AiMiddleService
import com.raldador.aibookkeeping.ui.widget.widget_provider.AiMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.ExpensesSmallService
import com.raldador.aibookkeeping.ui.widget.widget_provider.ExpensesSmallWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendMiddleService
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendMiddleWidget
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendSmallService
import com.raldador.aibookkeeping.ui.widget.widget_provider.TrendSmallWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/**
 * Robolectric's AppWidgetManager drops updates addressed by provider (it has no widget service);
 * this passes them on to the provider's widgets, as the launcher's widget service does.
 */
@Implements(AppWidgetManager::class)
class ProviderUpdatingAppWidgetManager : ShadowAppWidgetManager() {
    /**
     * Looks up the ids currently bound to the provider and forwards to the id-based overload, so a
     * provider with no placed widget updates nothing.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatingAppWidgetManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the trend chart is drawn into a bitmap
class WidgetTest {
    private val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use fetches the shadow of the current AppWidgetManager.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() = TestSupport.resetApp()

    /**
     * The amount goes in search. Defaults are an expense dated now, for example bill("42") and
     * bill("8.5"), whose sum gives the 50.50 expected below.
     */
    private fun bill(amount: String, date: Long = System.currentTimeMillis(), expense: Boolean = true) =
        Bill(categoryName = "餐饮", search = amount, isExpense = expense, fDate = date)

    /** Bills the user recorded. */
    private fun billsMade(vararg bills: Bill) {
        AppDatabase.database.billDao().insertBillList(bills.toList())
    }

    /** Privacy agreed; the user then opens the add-bill page, which fetches the exchange rates that amounts are summed through. */
    private fun agreed() {
        TestSupport.agreePrivacy()
        TestSupport.openAddBillPage()
    }

    /** A widget placed on the home screen: the launcher binds it and sends the provider its update. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View {
        val id = widgets.createWidget(provider, layout)
        // Gives the provider's update time to reach the views before they are read.
        TestSupport.settle(200)
        return widgets.getViewFor(id)
    }

    /** The app's refresh broadcast, as WidgetHelper sends it after bills are saved. */
    private fun refresh(provider: Class<out AppWidgetProvider>) {
        // An explicit intent to the provider carrying the app's update action.
        app.sendBroadcast(Intent(app, provider).setAction("aibook.appwidget.action.UPDATE"))
        TestSupport.settle(200)
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps [id] in the widget and returns the gotoType SplashActivity is opened with. */
    private fun View.tap(id: Int): Int {
        findViewById<View>(id).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each tap reads only
        // its own launch.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        // The fallback -1 applies when the extra is missing; no expected gotoType equals it.
        return started.getIntExtra("gotoType", -1)
    }

    /** Places [provider]'s widget before privacy is agreed: the placeholder, a tap opens the app with gotoType 0. */
    private fun placeBeforePrivacy(provider: Class<out AppWidgetProvider>, layout: Int): View {
        val view = place(provider, layout)
        // Compared as one pair: placeholder visible, content hidden.
        assertEquals(true to false, view.shown(R.id.holderImg) to view.shown(R.id.layout))
        assertEquals(0, view.tap(R.id.holderImg))
        // Agreement comes only after the placeholder checks, so the caller's refresh runs in the
        // agreed state.
        agreed()
        return view
    }

    @Test
    fun trendMiddleDrawsThe30DayChart() {
        billsMade(bill("42"))
        val view = placeBeforePrivacy(TrendMiddleWidget::class.java, R.layout.widget_trend_middle)
        refresh(TrendMiddleWidget::class.java)
        // After the refresh the content must replace the placeholder; the wait allows for drawing
        // that finishes later.
        TestSupport.waitUntil { view.shown(R.id.layout) && !view.shown(R.id.holderImg) }
        // The only bill is today's: its bar, in the chart's orange, stands in the last (rightmost) column.
        val chart = (view.findViewById<ImageView>(R.id.chart).drawable as BitmapDrawable).bitmap
        // Counts a column as orange if it holds a pixel with red above 200, blue below 100 and
        // nonzero alpha.
        val orangeXs = (0 until chart.width).filter { x ->
            (0 until chart.height).any { y -> chart.getPixel(x, y).let { Color.red(it) > 200 && Color.blue(it) < 100 && Color.alpha(it) > 0 } }
        }
        // Every such column must lie in the rightmost 15%, for example past x = 85 on a
        // 100-pixel-wide bitmap.
        assertTrue(orangeXs.isNotEmpty() && orangeXs.min() > chart.width * 0.85)
        assertEquals(1, view.tap(R.id.layout))
    }

    @Test
    fun trendSmallShowsMonthExpenseAndIncome() {
        // Expenses 42 + 8.5 = 50.50; income 1000 is shown with grouping as 1,000.00.
        billsMade(bill("42"), bill("8.5"), bill("1000", expense = false))
        val view = placeBeforePrivacy(TrendSmallWidget::class.java, R.layout.widget_trend_small)
        refresh(TrendSmallWidget::class.java)
        TestSupport.waitUntil { view.text(R.id.incomeText2) == "1,000.00" }
        assertEquals("50.50", view.text(R.id.expensesText2))
        assertEquals(2, view.tap(R.id.layout))
    }

    @Test
    fun expensesSmallShowsTodaysExpense() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
        // Today's 12 + 3 gives 15.00; the 500 bill dated one day back is left out.
        billsMade(bill("12"), bill("3"), bill("500", yesterday))
        val view = placeBeforePrivacy(ExpensesSmallWidget::class.java, R.layout.widget_expenses_small)
        refresh(ExpensesSmallWidget::class.java)
        TestSupport.waitUntil { view.text(R.id.expensesText2) == "15.00" }
        assertEquals(3, view.tap(R.id.layout))
    }

    @Test
    fun aiMiddleOpensTheApp() {
        val view = placeBeforePrivacy(AiMiddleWidget::class.java, R.layout.widget_ai_middle)
        refresh(AiMiddleWidget::class.java)
        // Checked right after the refresh, without waiting.
        assertEquals(true to false, view.shown(R.id.layout) to view.shown(R.id.holderImg))
        assertEquals(4, view.tap(R.id.layout))
    }

    /**
     * On O–R the providers hand the drawing to these services (Robolectric here runs SDK 35 only, where
     * the providers draw directly, so the services are started as the providers start them there).
     */
    @Test
    fun servicesRunInForegroundAndRedrawTheWidgets() {
        // Income 300 and expense 20 give the 300.00 and 20.00 expected below.
        billsMade(bill("20"), bill("300", expense = false))
        // These are placed before agreement, so they start as placeholders and the services must
        // redraw them.
        val middle = place(TrendMiddleWidget::class.java, R.layout.widget_trend_middle)
        val small = place(TrendSmallWidget::class.java, R.layout.widget_trend_small)
        val expenses = place(ExpensesSmallWidget::class.java, R.layout.widget_expenses_small)
        val ai = place(AiMiddleWidget::class.java, R.layout.widget_ai_middle)
        agreed()
        val services = listOf(TrendMiddleService::class.java, TrendSmallService::class.java,
            ExpensesSmallService::class.java, AiMiddleService::class.java).map {
            // Each service is created and given one start command with flags 0 and start id 1.
            Robolectric.buildService(it, Intent(app, it).putExtra("isRequest", false)).create().startCommand(0, 1)
        }
        services.forEach {
            // Each service must have gone to the foreground; the shadow keeps its notification.
            val notification = shadowOf(it.get()).lastForegroundNotification
            assertEquals("点这里，开始记账~", shadowOf(notification).contentText)
        }
        TestSupport.waitUntil { small.text(R.id.incomeText2) == "300.00" && expenses.text(R.id.expensesText2) == "20.00" }
        assertEquals("20.00", small.text(R.id.expensesText2))
        assertEquals(listOf(true, true, true, true), listOf(middle, small, expenses, ai).map { it.shown(R.id.layout) })
        // The gotoTypes 1 to 4 follow the order of the four widgets.
        assertEquals(listOf(1, 2, 3, 4), listOf(middle, small, expenses, ai).map { it.tap(R.id.layout) })
        services.forEach { it.destroy() }
    }

    @Test
    fun savedBillsRefreshThePlacedWidgets() {
        // No bills at all, so the widget's first figure is 0.00.
        billsMade()
        agreed()
        // The first start logs in (with the device's id, which Robolectric's device lacks).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "widget-test-device")
        TestSupport.launch(SplashActivity::class.java)
        // A userId above 0 shows that the first login has stored the user.
        TestSupport.waitUntil { Configs.instance.decodeInt("userId") > 0 }
        val view = place(ExpensesSmallWidget::class.java, R.layout.widget_expenses_small)
        TestSupport.waitUntil { view.text(R.id.expensesText2) == "0.00" }
        // A bill recorded but not yet synced: the next start's sync uploads it, stores the server's
        // bills and then asks the widgets to redraw.
        AppDatabase.database.billDao().insertBillList(listOf(bill("25")))
        TestSupport.launch(SplashActivity::class.java)
        // The redraw comes only after the upload and download, hence the larger limit.
        TestSupport.waitUntil(30000) { view.text(R.id.expensesText2) == "25.00" }
    }

    /** The Mine tab's 小组件 entry opens WidgetAllActivity. */
    private fun openWidgetAll(): WidgetAllActivity {
        TestSupport.agreePrivacy()
        val main = TestSupport.launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.ll_mine).performClick()
        TestSupport.settle(100)
        // first finds the Mine fragment among the activity's fragments; requireView throws if its
        // view has not been created.
        main.supportFragmentManager.fragments.first { it is HomeMineFragment }.requireView()
            .findViewById<View>(R.id.widgetView).performClick()
        val started = TestSupport.nextStarted(main)!!
        assertEquals(WidgetAllActivity::class.java.name, started.component?.className)
        return TestSupport.launch(WidgetAllActivity::class.java, started).get()
    }

    private fun pinned(provider: Class<out AppWidgetProvider>) =
        AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, provider)).size

    /**
     * providers and cards share index order: widget1 is TrendMiddle, widget2 TrendSmall, widget3
     * ExpensesSmall and widget4 AiMiddle.
     */
    private val providers = listOf(TrendMiddleWidget::class.java, TrendSmallWidget::class.java,
        ExpensesSmallWidget::class.java, AiMiddleWidget::class.java)
    private val cards = listOf(R.id.widget1, R.id.widget2, R.id.widget3, R.id.widget4)

    @Test
    fun widgetPageAsksTheLauncherToPinEachWidget() {
        // With pinning marked supported, a card tap can pin directly; the last test sets this to
        // false to get the toast instead.
        widgets.setRequestPinAppWidgetSupported(true)
        val page = openWidgetAll()
        cards.zip(providers).forEach { (card, provider) ->
            page.findViewById<View>(card).performClick()
            TestSupport.settle(100)
            // The provider's name is the failure message, so a failing check names its widget.
            assertEquals(provider.simpleName, 1, pinned(provider))
        }
        // A widget's own preview page pins it from its add button.
        val preview = TestSupport.launch(WidgetActivity::class.java, Intent(app, WidgetActivity::class.java).putExtra("type", 2)).get()
        preview.findViewById<View>(R.id.setText).performClick()
        TestSupport.settle(100)
        assertEquals(2, pinned(TrendSmallWidget::class.java))
    }

    @Test
    fun toastWhenTheWidgetIsAdded() {
        widgets.setRequestPinAppWidgetSupported(true)
        val page = openWidgetAll()
        // widget3 is the ExpensesSmall card; the wait allows for the toast to appear after the
        // pin.
        page.findViewById<View>(R.id.widget3).performClick()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("快速记账-小组件添加成功", ShadowToast.getTextOfLatestToast())
    }

    /** The guide dialog on [page]: its title, its video, and where its button sends the user. */
    private fun guide(page: WidgetAllActivity): Triple<String, String?, Intent?> {
        // single fails unless exactly one guide dialog is present.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<WidgetCourseDialog>().single()
        val video = shadowOf(dialog.binding.videoView).videoURIString
        dialog.binding.sure.performClick()
        TestSupport.settle(100)
        // The third value is null if the button started nothing.
        return Triple(dialog.binding.title.text.toString(), video, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun brandGuides_unsupportedLauncher_pinNothing() {
        // The brand comes from ShadowBuild. Even with pinning supported, this brand gets the guide
        // dialog and no pin.
        ShadowBuild.setBrand("vivo")
        widgets.setRequestPinAppWidgetSupported(true)
        var page = openWidgetAll()
        page.findViewById<View>(R.id.widget1).performClick()
        TestSupport.settle(100)
        val (title, video, next) = guide(page)
        assertEquals("如何添加小组件到桌面", title)
        assertEquals("android.resource://${app.packageName}/${R.raw.vivo}", video)
        // The guide's button leads to the home screen.
        assertTrue(next!!.hasCategory(Intent.CATEGORY_HOME))
        assertEquals(0, pinned(TrendMiddleWidget::class.java))

        // Xiaomi without the home-screen shortcut permission: the permission guide instead of a pin.
        ShadowBuild.setBrand("Xiaomi")
        // A new page is launched after the brand change.
        page = TestSupport.launch(WidgetAllActivity::class.java).get()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(10017, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        page.findViewById<View>(R.id.widget2).performClick()
        TestSupport.settle(100)
        val (title2, video2, _) = guide(page)
        // Title and video are compared as one pair.
        assertEquals("需要“桌面快捷方式”权限" to "android.resource://${app.packageName}/${R.raw.permission}", title2 to video2)
        assertEquals(0, pinned(TrendSmallWidget::class.java))

        // A launcher that cannot pin says so.
        ShadowBuild.setBrand("google")
        // Pinning unsupported: the toast is checked at once, without settling.
        widgets.setRequestPinAppWidgetSupported(false)
        page.findViewById<View>(R.id.widget4).performClick()
        assertEquals("您的手机桌面程序：不支持一键添加组件", ShadowToast.getTextOfLatestToast())
        assertEquals(0, pinned(AiMiddleWidget::class.java))
    }
}
