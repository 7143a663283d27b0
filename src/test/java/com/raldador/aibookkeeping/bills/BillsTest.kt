/*
 * Robolectric tests that run the bookkeeping app from the splash screen into the home detail list
 * and the bill page, then check the UI, the local AppDatabase and the server reached over HTTP.
 * start() creates a fresh visitor identity and can seed server data under that account's token. It
 * then launches SplashActivity, waits for login and the first sync, and launches MainActivity with
 * the intent the splash asked for. Robolectric does not move between activities by itself, so
 * follow() and back() pause, launch, finish and resume controllers by hand. Every controller goes
 * into opened so tearDown can destroy it. The UI helpers force RecyclerView layout to read rows,
 * type on the keypad and wait for the toast each action ends in.
 */
package com.raldador.aibookkeeping.bills

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.BaseFragmentPagerAdapter
import com.raldador.aibookkeeping.bean.DateBean
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.category.CategoryFragment
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity
import com.raldador.aibookkeeping.ui.edit_asset.EditAssetActivity
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.transfer_detail.TransferDetailActivity
import com.raldador.aibookkeeping.ui.views.DayAdapter
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.utils.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.UUID

/** The home detail list and recording or editing a bill, driven from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BillsTest {
    /**
     * A getter rather than a stored value, so each use reads AppDatabase.database at that moment,
     * not the one present when the test instance was built.
     */
    private val db get() = AppDatabase.database
    /**
     * Every controller started through keep(), in launch order; tearDown walks it backwards so the
     * newest activity is torn down first, as a back stack would be.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Each test starts from TestSupport.resetApp(), so the Configs and database state written by
     * one test is not relied on by the next.
     */
    @Before
    fun setUp() = TestSupport.resetApp()

    /**
     * Each teardown is wrapped in runCatching, so an exception from one controller is swallowed
     * and the rest are still torn down.
     */
    @After
    fun tearDown() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    // ---------------------------------------------------------------- helpers

    private fun <T : Activity> keep(c: ActivityController<T>) = c.also { opened += it }

    /**
     * Only the head of the started-activity queue is peeked, so an earlier queued intent for
     * another class keeps the wait from being met; nextStartedActivity then pops the intent, so a
     * second call for the same start finds nothing.
     */
    private fun next(from: Activity, cls: Class<*>): Intent {
        TestSupport.waitUntil { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        return shadowOf(from).nextStartedActivity
    }

    /** Android pauses [from] and starts the activity it asked for. */
    private fun <T : Activity> follow(from: ActivityController<*>, cls: Class<T>, intent: Intent = next(from.get(), cls)): ActivityController<T> {
        // The default intent argument calls next() and consumes the start request; a caller that
        // already took the intent, as custom() does, must pass it in. Pausing the caller before
        // the launch follows Android's order of callbacks.
        from.pause()
        return keep(TestSupport.launch(cls, intent))
    }

    /** [top] has finished: Android resumes [below]. */
    private fun back(top: ActivityController<*>, below: ActivityController<*>) {
        // The top page must call finish() itself; this only runs the rest of its lifecycle and
        // resumes the page below, as Android would on a back navigation.
        TestSupport.waitUntil { top.get().isFinishing }
        top.pause().stop().destroy()
        below.resume()
        TestSupport.settle(200)
    }

    /**
     * A launcher start: the visitor login and the start-up sync. [seed] first puts data on the server for this
     * device's visitor account (as before a reinstall), given the account's token; [arrived] tells it is synced down.
     */
    private fun start(seed: ((String) -> Unit)? = null, arrived: () -> Boolean = { true }): ActivityController<MainActivity> {
        // Privacy consent is recorded before anything launches.
        TestSupport.agreePrivacy()
        // A random device id gives every test a new visitor account on the server, so seeded bills
        // from one test never show up in another.
        val device = UUID.randomUUID().toString()
        Configs.instance.encode("umid", device) // what UMeng gives the app as the visitor id
        // Logs in with loginType 0 and the same visitor code before the app does, so the seed
        // lands in the account the splash login will reach; accessToken is read from the reply's
        // info object.
        seed?.invoke(call("ai-book-user/user/login/v2", """{"loginType":0,"visitorCode":"$device"}""")["accessToken"].asString)
        // The splash's request to open MainActivity is captured now, but MainActivity is only
        // launched after the sync conditions below hold.
        val splash = keep(TestSupport.launch(SplashActivity::class.java))
        val intent = next(splash.get(), MainActivity::class.java)
        // Waits for login, for categories and ledgers synced down, and for the caller's own
        // condition, for example four bills present locally.
        TestSupport.waitUntil {
            LoginCache.isLogin() && db.categoryDao().getCategoryList().isNotEmpty() && db.ledgerDao().getLedgerList().isNotEmpty() && arrived()
        }
        TestSupport.awaitStartupSync()
        // MainActivity gets the exact intent the splash built, so any extras it carries reach the
        // home screen.
        return keep(TestSupport.launch(MainActivity::class.java, intent)).also { TestSupport.settle(300) }
    }

    /** A request to the stand-in server as the app makes it; returns its info. */
    private fun call(path: String, json: String, token: String = ""): JsonObject {
        // The path is appended to the aibook.server property as is, so that property must end with
        // a slash; the default empty token still sends an accessToken header, which the login call
        // relies on.
        val request = Request.Builder().url(System.getProperty("aibook.server") + path).header("accessToken", token).post(body(json)).build()
        // use{} closes the response after the body is read; the body is parsed as a JSON object.
        val reply = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // A non-zero status fails the test with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply["status"].asInt)
        // An info that is an array or JSON null comes back as an empty object, so callers that
        // only need the call to succeed ignore it.
        return if (reply["info"].isJsonObject) reply["info"].asJsonObject else JsonObject()
    }

    /**
     * Fetched once per test instance, on first use, with no token; associateBy keys the catalogue
     * by name, and a repeated name keeps its last entry.
     */
    private val categories by lazy {
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("aibook.server") + "ai-book-admin/product/v2/category").build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject["info"].asJsonArray.map { c -> c.asJsonObject }.associateBy { c -> c["name"].asString } }
    }

    /** 手动记账 in the chat starts AccountActivity with a bare intent. */
    private fun newBill(main: ActivityController<*>) = opened(follow(main, AccountActivity::class.java, Intent(main.get(), AccountActivity::class.java)))

    /**
     * The page counts as open once its pager has pages and a ledger is loaded; the settle lets the
     * first category grid finish binding.
     */
    private fun opened(acc: ActivityController<AccountActivity>): ActivityController<AccountActivity> {
        TestSupport.waitUntil { (acc.get().findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) > 0 && acc.get().ledger != null }
        TestSupport.settle(200)
        return acc
    }

    /**
     * Measuring at 1080 by 20000 px exactly makes the RecyclerView lay out without a real screen,
     * and the tall height lets long lists bind as children; children are sorted by adapter
     * position so index 0 is the first item.
     */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
    }

    /**
     * Gives an empty string for a missing or non-VISIBLE TextView, so hidden labels drop out of
     * list() and the manager rows.
     */
    private fun View.text(id: Int): String = findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString() ?: ""
    /**
     * Unlike the View version this throws when the id is missing, and it ignores visibility.
     */
    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The category grid of the current tab. */
    private fun category(acc: AccountActivity, name: String) {
        // Reads the grid of whatever tab the pager shows, through the fragment that the adapter's
        // getItem returns for that position.
        val pager = acc.findViewById<ViewPager>(R.id.viewPager)
        val grid = (pager.adapter as BaseFragmentPagerAdapter).getItem(pager.currentItem).requireView()
        // Throws NoSuchElementException when the grid has no category of that name.
        rows(grid.findViewById(R.id.categoryRecycler)).first { it.text(R.id.categoryText) == name }.performClick()
    }

    private fun keys(acc: Activity, keys: String) {
        // The list index is the digit, so digits[c - '0'] maps '7' to R.id.num7.
        val digits = listOf(R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9)
        // '.', '+', '-' and '<' (backspace) have their own keys; any other non-digit character
        // indexes outside the list and throws. "<<<25" presses backspace three times, then 2 and
        // 5.
        for (c in keys) acc.click(when (c) { '.' -> R.id.dot_text; '+' -> R.id.addText; '-' -> R.id.reduceText; '<' -> R.id.deleteImg; else -> digits[c - '0'] })
    }

    /** Does [action] and waits for the tip it ends in. */
    private fun tip(action: () -> Unit): String {
        // The count is taken before the action, so only a toast raised afterwards ends the wait;
        // the text then returned is that of the latest toast.
        val shown = ShadowToast.shownToastCount()
        action()
        TestSupport.waitUntil { ShadowToast.shownToastCount() > shown }
        return toast()
    }

    /**
     * The 完成 key; returns the tip it raises.
     */
    private fun complete(acc: Activity) = tip { acc.click(R.id.completeText) }

    /** Picks [cat] on [tab] (0 expense, 1 income), types [amount] and a [remark], presses 完成. */
    private fun record(acc: AccountActivity, cat: String, amount: String, remark: String = "", tab: Int = 0): String {
        // Any tab value other than 0 selects income; the settle lets the grid of the new tab
        // appear before a category is picked.
        acc.click(if (tab == 0) R.id.expenditureImg else R.id.incomeImg)
        TestSupport.settle(100)
        category(acc, cat)
        keys(acc, amount)
        // The remark is set directly on the field instead of being typed.
        acc.findViewById<EditText>(R.id.remarkText).setText(remark)
        return complete(acc)
    }

    private fun dialog(a: FragmentActivity): View {
        // Waits for any DialogFragment whose dialog is showing.
        TestSupport.waitUntil { a.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        // With several dialogs showing, the last in fragment order is taken, the newest one.
        return a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.requireView()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** What the detail list shows: "date|day totals" for a day's title, "category remark amount account" for a bill. */
    private fun list(main: Activity): List<String> = rows(main.findViewById(R.id.recyclerView)).map {
        // A row with a dateText is a day title: the first five characters of its date, which is
        // the "MM.dd" that md() builds, then "|" and that day's totals.
        if (it.findViewById<View>(R.id.dateText) != null) it.text(R.id.dateText).take(5) + "|" + it.text(R.id.countText)
        else listOf(it.text(R.id.categoryText), it.text(R.id.remarkText), it.text(R.id.countText), it.text(R.id.accountText)).filter { t -> t.isNotEmpty() }.joinToString(" ")
    }.filter { it.isNotBlank() }

    /**
     * Year, month label, expense, income and balance, space-joined, for example "2025 3月 ￥43.00
     * ￥100.00 ￥57.00".
     */
    private fun header(main: Activity) = listOf(R.id.tv_time_year, R.id.tv_time_month, R.id.tv_expend, R.id.tv_income, R.id.tv_balance).joinToString(" ") { main.text(it) }

    /**
     * Every request body here is UTF-8 JSON.
     */
    private fun body(json: String) = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    /**
     * Everything since time 0, first page only.
     */
    private val search = """{"startTime":0,"page":1}"""
    /**
     * Goes through the app's own HttpMethods client, so it uses whatever token the app has logged
     * in with; runBlocking waits on the suspend call.
     */
    private fun serverBills(): List<Bill> = runBlocking { HttpMethods.api.getUserBill(body(search)).info!!.list!! }
    private fun serverCategories(): List<Category> = runBlocking { HttpMethods.api.getUserCategory(body(search)).info!!.list!! }
    /**
     * Gson writes the vararg array as a JSON array, the shape the bill sync endpoint is given
     * here.
     */
    private fun postBills(token: String, vararg bills: Bill) = call("ai-book-user/bill/sync", Gson().toJson(bills), token)
    private fun postBudget(token: String, json: String) = call("ai-book-user/budget/sync", json, token)

    /**
     * Takes id and image from the catalogue by name, so an unknown name throws; isSync is true
     * because these bills already exist on the server.
     */
    private fun bill(cat: String, amount: String, time: Long, remark: String? = null, expense: Boolean = true) = categories.getValue(cat).let {
        Bill(categoryId = it["id"].asInt, categoryName = cat, categoryIcon = it["image"].asString, search = amount, isExpense = expense, fDate = time, remark = remark, isSync = true)
    }

    /**
     * Minutes and seconds stay at the current time. The month is moved first and the day set
     * after, so a clamp such as the 31st becoming the 28th during add() does not change the month.
     */
    private fun day(monthsBack: Int, day: Int, hour: Int = 12): Calendar =
        Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, hour) }

    /**
     * Month is zero-based in Calendar, hence the +1: 5 March gives "03.05".
     */
    private fun md(c: Calendar) = "%02d.%02d".format(c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH])

    private fun advance(ms: Long) {
        // Moves the main looper's clock forward, running the delayed tasks that fall due, such as
        // refresh animations or the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        TestSupport.settle(300)
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    fun detailTabShowsThePeriodTotalsAndTheBillsByDay() {
        // Both dates fall in last month, at 12:00.
        val d10 = day(1, 10); val d12 = day(1, 12)
        // The salary is one hour before lunch on the 10th; the 购物 bill is two months back, outside
        // the period shown.
        val main = start({
            postBills(it, bill("餐饮", "25", d10.timeInMillis, "午饭"), bill("工资", "100", d10.timeInMillis - 3_600_000, expense = false),
                bill("交通", "18", d12.timeInMillis), bill("购物", "40", day(2, 5).timeInMillis))
        }, { db.billDao().getBillList().size == 4 }).get()
        // The first load opens the period of the latest bill: last month.
        assertEquals("${d10[Calendar.YEAR]} ${d10[Calendar.MONTH] + 1}月 ￥43.00 ￥100.00 ￥57.00", header(main))
        // Newest day first, then newest bill first inside a day: lunch at 12:00 comes before
        // salary at 11:00. The header above sums last month only: expense 25+18=43, income 100,
        // balance 100-43=57.
        assertEquals(listOf("${md(d12)}|支出：18", "交通 -￥18", "${md(d10)}|收入：100  支出：25", "午饭 餐饮 -￥25", "工资 +￥100"), list(main))
    }

    @Test
    fun theEyeHidesAndShowsTheAmountsAndTheChoiceIsKept() {
        // One expense now, so the current month has non-zero amounts to hide.
        val main = start({ postBills(it, bill("餐饮", "25", System.currentTimeMillis())) }, { db.billDao().getBillList().isNotEmpty() })
        val shown = header(main.get())
        main.get().click(R.id.iv_eye)
        assertEquals("*********|******|******", listOf(R.id.tv_expend, R.id.tv_income, R.id.tv_balance).joinToString("|") { main.get().text(it) })
        // The choice is stored in Configs under "showAmount".
        assertFalse(Configs.instance.decodeBool("showAmount", true))
        // A new home screen keeps them hidden.
        main.pause().stop().destroy()
        // This launch has no splash intent; the hidden state comes from Configs alone.
        val again = keep(TestSupport.launch(MainActivity::class.java)).get()
        TestSupport.settle(300)
        assertEquals("*********", again.text(R.id.tv_expend))
        again.click(R.id.iv_eye)
        assertEquals(shown, header(again))
        // Showing again writes true back, and the header returns to the text read before hiding.
        assertTrue(Configs.instance.decodeBool("showAmount", false))
    }

    @Test
    fun arrowsPullAndTheDatePickerChangeThePeriod() {
        val last = day(1, 10); val now = Calendar.getInstance()
        val main = start({ postBills(it, bill("餐饮", "25", last.timeInMillis)) }, { db.billDao().getBillList().isNotEmpty() }).get()
        fun month() = main.text(R.id.tv_time_month)
        // The first load opens last month, where the only bill is.
        assertEquals("${last[Calendar.MONTH] + 1}月", month())
        main.click(R.id.iv_time_right); TestSupport.settle(300)
        assertEquals("${now[Calendar.MONTH] + 1}月 ￥0.00", "${month()} ${main.text(R.id.tv_expend)}")
        assertEquals(listOf<String>(), list(main))
        main.click(R.id.iv_time_right); TestSupport.settle(300)
        // The month after the current one, wrapping December to 1: with a month index of 11,
        // (11+1)%12+1 = 1.
        assertEquals("${(now[Calendar.MONTH] + 1) % 12 + 1}月", month()) // the arrow also goes on into the future
        // Two steps back return to last month and its ￥25.00.
        repeat(2) { main.click(R.id.iv_time_left); TestSupport.settle(300) }
        assertEquals("${last[Calendar.MONTH] + 1}月 ￥25.00", "${month()} ${main.text(R.id.tv_expend)}")
        // Pulling down goes to the next period, pulling up to the previous one.
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // A pull down runs the refresh; advancing 2000 ms lets the refresh finish and the period
        // change.
        refresh.autoRefresh(); advance(2000)
        assertEquals("${now[Calendar.MONTH] + 1}月", month())
        // Already on the current month, a second pull down does not move on, unlike the right
        // arrow.
        refresh.autoRefresh(); advance(2000)
        assertEquals("${now[Calendar.MONTH] + 1}月", month()) // but not the pull
        // A pull up goes back one period.
        refresh.autoLoadMore(); advance(2000)
        assertEquals("${last[Calendar.MONTH] + 1}月", month())
        // The picker: January, then the week view and a day of it.
        main.click(R.id.tv_time_month)
        var picker = dialog(main)
        // The first cell of the month grid on the picker's first month page is January; the year
        // stays that of last month's period.
        rows((picker.findViewById<ViewGroup>(R.id.monthLayout).getChildAt(0) as ViewGroup).findViewById(R.id.dayRecycler))[0].performClick()
        TestSupport.settle(300)
        assertEquals("${last[Calendar.YEAR]} 1月", "${main.text(R.id.tv_time_year)} ${month()}")
        main.click(R.id.tv_time_month)
        picker = dialog(main)
        picker.findViewById<View>(R.id.weekText).performClick(); TestSupport.settle(300)
        // The week view shows the month of the current week's Monday; pick its 15th.
        val grid = (picker.findViewById<ViewGroup>(R.id.weekLayout).getChildAt(0) as ViewGroup).findViewById<RecyclerView>(R.id.dayRecycler)
        // The 15th of the year and month that the week grid's DayAdapter shows.
        val shownMonth = (grid.adapter as DayAdapter).let { Calendar.getInstance().apply { set(it.year, it.month, 15) } }
        // drop(7) skips the grid's first seven cells before looking for the 15th.
        rows(grid).drop(7).first { it.text(R.id.dayText) == "15" }.performClick(); TestSupport.settle(300)
        // Walks back to the Monday of the week that holds the 15th; if the 15th is a Wednesday,
        // Monday is the 13th and Sunday the 19th, giving "M月13日-M月19日".
        val monday = (shownMonth.clone() as Calendar).apply { while (this[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) add(Calendar.DATE, -1) }
        val sunday = (monday.clone() as Calendar).apply { add(Calendar.DATE, 6) }
        assertEquals("${monday[Calendar.MONTH] + 1}月${monday[Calendar.DAY_OF_MONTH]}日-${sunday[Calendar.MONTH] + 1}月${sunday[Calendar.DAY_OF_MONTH]}日", month())
    }

    @Test
    fun customMonthEndsTheDayBeforeTheNextStarts() {
        // Start day 30: the month from 30 January 2025 ends as the next one starts, on 28 February.
        val end = Utils.getCustomEndDayMonth(DateBean(2025, 0, 30), 30).timeInMillis
        // DateBean months are zero-based here: (2025, 0, 30) is 30 January. The period end is one
        // millisecond before the next period's first instant.
        assertEquals(Utils.getCustomFirstDayMonth(DateBean(2025, 1, 28), 30).timeInMillis - 1, end)
        // The variant that takes the millis of the day's start gives the same end.
        assertEquals(end, Utils.getCustomEndDayMonth1(Utils.getDayFirstTime(DateBean(2025, 0, 30)).timeInMillis, 30).timeInMillis)
    }

    @Test
    fun tappingABillOpensItAndATransferOpensItsDetail() {
        val now = System.currentTimeMillis()
        // The transfer is given categoryId 0 and the "transfer" icon; it is one second older than
        // the lunch bill, so it lists below it.
        val transfer = Bill(categoryId = 0, categoryName = "内部转账", categoryIcon = "transfer", search = "50", fDate = now - 1_000, isSync = true)
        val main = start({ postBills(it, bill("餐饮", "25", now, "午饭"), transfer) }, { db.billDao().getBillList().size == 2 })
        val rv = main.get().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the day title, row 1 the lunch bill and row 2 the transfer.
        rows(rv)[2].performClick() // the transfer
        val detail = next(main.get(), TransferDetailActivity::class.java)
        // The detail page is handed the whole Bill as the "bill" parcelable extra.
        assertEquals(transfer.uuid, detail.getParcelableExtra<Bill>("bill")!!.uuid)
        // next() already consumed the transfer intent, so follow() now finds the AccountActivity
        // start.
        rows(rv)[1].performClick()
        val acc = opened(follow(main, AccountActivity::class.java)).get()
        // The edit page is filled from the bill: amount, remark and a date label of 今天.
        assertEquals("25 午饭 今天", "${acc.text(R.id.countText)} ${acc.text(R.id.remarkText)} ${acc.text(R.id.todayText)}")
        assertEquals(View.GONE, acc.findViewById<View>(R.id.subtitleText).visibility) // no single/continuous switch when editing
    }

    @Test
    fun longPressDeletesABillAfterConfirmingAndCleansUpItsChat() {
        val main = start()
        // An AI bill: a sentence typed into the chat the home screen opens.
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java).let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, caps) }
        // The home screen starts ChatActivity on its own; follow() takes that start request.
        val chat = follow(main, ChatActivity::class.java)
        // Waits for the chat's first record before typing.
        TestSupport.waitUntil { db.chatDao().getCount() > 0 }
        chat.get().click(R.id.iv_keyboard)
        chat.get().findViewById<EditText>(R.id.et_input).apply { setText("午饭25") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Waits until the single bill links to a chat record that exists.
        TestSupport.waitUntil { db.billDao().getBillList().singleOrNull()?.chatUuid?.let { db.chatDao().queryByUUid(it) } != null }
        val aiBill = db.billDao().getBillList().single()
        // The link goes both ways: the bill names its chat record and the record lists the bill's
        // uuid.
        assertTrue(aiBill.isAI && db.chatDao().queryByUUid(aiBill.chatUuid!!)!!.billUuid == listOf(aiBill.uuid))
        chat.get().finish(); back(chat, main)
        // A lambda, so each long-press reads the rows again after the list rebuilds; row 1 is the
        // bill under its day title.
        val row = { rows(main.get().findViewById(R.id.recyclerView))[1] }
        row().performLongClick()
        var confirm = dialog(main.get())
        assertEquals("确认删除账单吗？", (confirm.findViewById<TextView>(R.id.content)).text.toString())
        // Cancelling leaves the bill in place.
        confirm.findViewById<View>(R.id.tv_cancel).performClick(); TestSupport.settle(200)
        assertEquals(1, db.billDao().getBillList().size)
        row().performLongClick()
        confirm = dialog(main.get())
        confirm.findViewById<View>(R.id.tv_sure).performClick()
        // The wait ends when the first bill that getBillList(true) returns is marked synced.
        TestSupport.waitUntil { db.billDao().getBillList(true).firstOrNull()?.isSync == true }
        assertEquals("删除成功", toast())
        assertEquals(listOf<String>(), list(main.get()))
        // The server keeps the bill flagged isDelete instead of dropping it.
        assertTrue(serverBills().single { it.uuid == aiBill.uuid }.isDelete)
        TestSupport.waitUntil { db.chatDao().queryByUUid(aiBill.chatUuid!!)!!.isDelete }
        // The deleted chat record no longer lists any bill.
        assertTrue(db.chatDao().queryByUUid(aiBill.chatUuid!!)!!.billUuid.isNullOrEmpty())
    }

    @Test
    fun theKeypadEntersAnAmountWithPlusAndMinus() {
        val main = start()
        val acc = newBill(main).get()
        category(acc, "餐饮")
        val shown = mutableListOf<String>()
        // Reading the amount after each step traces the keypad: "12.345" stops at 12.34, "-"
        // replaces "+", "+" after 12.34-2 folds it to 10.34+, "<" removes the operator, and ".5"
        // changes nothing.
        for (step in listOf("12.345", "+", "-", "2", "+", "<", ".5")) { keys(acc, step); shown += acc.text(R.id.countText) }
        // A third decimal is refused, a second operator replaces the first, and + or − after a full sum folds it.
        assertEquals(listOf("12.34", "12.34+", "12.34-", "12.34-2", "10.34+", "10.34", "10.34"), shown)
        // 10.34+0.5 is folded on completion, so the stored amount is "10.84", kept as a string in
        // search.
        keys(acc, "+0.5")
        complete(acc)
        assertTrue(acc.isFinishing)
        assertEquals("10.84", db.billDao().getBillList().single().search)
    }

    @Test
    fun expenseOrIncomeAndACategory() {
        val main = start()
        val acc = newBill(main)
        // The keypad layout stays GONE until a category is picked.
        assertEquals(View.GONE, acc.get().findViewById<View>(R.id.layout).visibility) // the keypad waits for a category
        record(acc.get(), "工资", "3000", tab = 1)
        assertTrue(acc.get().findViewById<View>(R.id.incomeImg).isSelected)
        back(acc, main)
        val saved = db.billDao().getBillList().single()
        assertEquals("工资 3000 false", "${saved.categoryName} ${saved.search} ${saved.isExpense}")
        // drop(1) removes the day title.
        assertEquals(listOf("工资 +￥3000"), list(main.get()).drop(1))
        assertEquals(saved.uuid, serverBills().single().uuid)
    }

    @Test
    fun dateAndRemarkWithTheHistoryChips() {
        val main = start()
        var acc = newBill(main)
        // This first bill supplies the 地铁 remark that the chips show later.
        record(acc.get(), "交通", "7", "地铁")
        back(acc, main)
        acc = newBill(main)
        category(acc.get(), "交通")
        // The keyboard opening for the remark shows this category's earlier remarks.
        val decor = acc.get().window.decorView
        // Lays the decor view out 1000 px taller and fires onGlobalLayout, the change the page
        // treats as the keyboard opening.
        decor.layout(0, 0, decor.width, decor.height + 1000)
        decor.viewTreeObserver.dispatchOnGlobalLayout()
        val chips = acc.get().findViewById<RecyclerView>(R.id.historyRemarkRecyclerView)
        assertEquals(View.VISIBLE, chips.visibility)
        rows(chips).single { it.text(R.id.markText) == "地铁" }.performClick()
        assertEquals("地铁", acc.get().text(R.id.remarkText))
        // The date: the 15th of last month.
        acc.get().click(R.id.todayView)
        val picker = dialog(acc.get())
        // One month back in the date picker.
        picker.findViewById<View>(R.id.previousImg).performClick()
        TestSupport.settle(100)
        val pager = picker.findViewById<ViewPager>(R.id.dayViewPager)
        // The pager keeps neighbour pages as children too; the shown page is the one whose adapter
        // month equals currentItem % 12, so position 14 means month index 2.
        val page = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.dayRecycler) }
            .first { (it.adapter as DayAdapter).month == pager.currentItem % 12 }
        rows(page).drop(7).first { it.text(R.id.dayText) == "15" }.performClick()
        val d15 = day(1, 15)
        assertEquals(md(d15), acc.get().text(R.id.todayText))
        keys(acc.get(), "4")
        complete(acc.get())
        back(acc, main)
        // The new bill is found by its amount, since the 7 bill from the first page is also
        // stored.
        val saved = db.billDao().getBillList().single { it.search == "4" }
        val cal = Calendar.getInstance().apply { timeInMillis = saved.fDate }
        assertEquals("地铁 4 ${md(d15)}", "${saved.remark} ${saved.search} ${md(cal)}")
        // The server keeps the chosen date unchanged.
        assertEquals(saved.fDate, serverBills().single { it.uuid == saved.uuid }.fDate)
    }

    @Test
    fun newBillsInSingleAndContinuousModeWithTheBudgetTip() {
        val main = start({
            // A month budget of 100 for the ledger with categoryId 0, which is the one the tip
            // quotes.
            postBudget(it, """[{"id":7,"ledgerId":1,"categoryId":0,"amount":"100","fDate":${System.currentTimeMillis()},"isMonth":true,"isWeek":false,"isSync":true}]""")
        }, { db.budgetDao().getBudgetList().isNotEmpty() })
        var acc = newBill(main)
        assertEquals("默认账本 单笔记账 今天", listOf(R.id.titleText, R.id.subtitleText, R.id.todayText).joinToString(" ") { acc.get().text(it) })
        // Expense tip: 100 - 8 leaves ￥92.00 of the month budget.
        assertEquals("叮咚，完成一笔新的记账~\n本月预算还剩￥92.00", record(acc.get(), "餐饮", "8", "早饭"))
        back(acc, main) // single mode closes the page
        acc = newBill(main)
        // Switches the page from single to continuous mode.
        acc.get().click(R.id.changeWayImg)
        assertEquals("连续记账", acc.get().text(R.id.subtitleText))
        // An income bill gets no budget line.
        assertEquals("叮咚，完成一笔新的记账~", record(acc.get(), "工资", "20", tab = 1))
        assertEquals("0", acc.get().text(R.id.countText)) // continuous mode stays for the next bill
        assertEquals("叮咚，完成一笔新的记账~\n本月预算还剩￥87.00", record(acc.get(), "交通", "5")) // 100 - 8 - 5
        assertFalse(acc.get().isFinishing)
        acc.get().click(R.id.backImg)
        back(acc, main)
        // Sorted on both sides, because bills made within moments of each other have no fixed
        // order in the list.
        assertEquals(listOf("早饭 餐饮 -￥8", "工资 +￥20", "交通 -￥5").sorted(), list(main.get()).drop(1).sorted())
        assertEquals(db.billDao().getBillList().map { it.uuid }.toSet(), serverBills().map { it.uuid }.toSet())
        // Each bill saved on this page has been synced.
        assertTrue(db.billDao().getBillList().all { it.isSync })
    }

    @Test
    fun editingABillStoresAndSyncsTheChange() {
        val main = start()
        var acc = newBill(main)
        record(acc.get(), "餐饮", "15.5", "午饭")
        back(acc, main)
        rows(main.get().findViewById(R.id.recyclerView))[1].performClick()
        acc = opened(follow(main, AccountActivity::class.java))
        assertEquals("15.5", acc.get().text(R.id.countText))
        // Four backspaces clear the four characters of "15.5" before 9 is typed.
        keys(acc.get(), "<<<<9")
        category(acc.get(), "零食")
        // Editing gives an update tip instead of the new-bill tip.
        assertEquals("叮咚，更新一笔数据账单~", complete(acc.get()))
        back(acc, main)
        // The remark is kept while the category and amount change.
        assertEquals(listOf("午饭 零食 -￥9"), list(main.get()).drop(1))
        val saved = db.billDao().getBillList().single()
        assertEquals("零食 9 true", serverBills().single().let { "${it.categoryName} ${it.search} ${it.uuid == saved.uuid}" })
    }

    @Test
    fun pickTheBillsAssetOrAddOneFromTheDialog() {
        val main = start()
        val acc = newBill(main)
        acc.get().click(R.id.accountImg)
        var assets = dialog(acc.get())
        // At first the account dialog offers only the entry that keeps the bill off any account.
        assertEquals(listOf("不计入账户"), rows(assets.findViewById(R.id.recycler)).map { it.text(R.id.assetName) })
        assets.findViewById<View>(R.id.addText).performClick()
        val add = follow(acc, AddAssetActivity::class.java)
        rows(add.get().findViewById(R.id.assetTypeRecycler))[1].performClick() // 现金
        val edit = follow(add, EditAssetActivity::class.java)
        edit.get().findViewById<EditText>(R.id.nameText).setText("零钱")
        edit.get().click(R.id.saveText)
        // Saving finishes EditAssetActivity; AddAssetActivity is then finished by the test itself.
        back(edit, add)
        add.get().finish(); back(add, acc)
        acc.get().click(R.id.accountImg)
        assets = dialog(acc.get())
        val list = rows(assets.findViewById(R.id.recycler))
        assertEquals(listOf("不计入账户", "零钱"), list.map { it.text(R.id.assetName) })
        list[1].performClick()
        record(acc.get(), "餐饮", "8")
        back(acc, main)
        assertEquals(listOf("餐饮 -￥8 零钱"), list(main.get()).drop(1))
        val asset = db.assetsDao().getAssetsList(false).single()
        // The bill carries the new asset's local id, and the server has the same assetsId.
        assertEquals(asset.id, serverBills().single().assetsId)
        // The next bill starts on the same account.
        assertEquals(asset.id, Configs.instance.decodeInt("assetsId_${Configs.instance.decodeInt("userId", 0)}", 0))
        // A bill page already open takes the account that a new intent names.
        val first = db.billDao().getBillList().single()
        // Inserted straight into the database, so only the intent extra below makes the bill page
        // use it.
        val cash = db.assetsDao().insertAssets(Assets(name = "现金", icon = "assets_icon1", accountName = "钱包", type = 1, fDate = System.nanoTime())).toInt()
        val again = newBill(main)
        // A new intent with an "assetsId" extra reaches the page that is already open, which then
        // uses that account.
        again.newIntent(Intent(again.get(), AccountActivity::class.java).putExtra("assetsId", cash))
        TestSupport.settle(300)
        record(again.get(), "餐饮", "6")
        // The record() call returns on the toast; the wait makes sure the second bill is stored
        // before it is looked up.
        TestSupport.waitUntil { db.billDao().getBillList().size == 2 }
        assertEquals(cash, db.billDao().getBillList().single { it.uuid != first.uuid }.assetsId)
    }

    private fun manager(main: ActivityController<MainActivity>): Pair<ActivityController<AccountActivity>, ActivityController<ManagerCategoryActivity>> {
        val acc = newBill(main)
        // The edit button of the first CategoryFragment opens the category manager.
        acc.get().supportFragmentManager.fragments.filterIsInstance<CategoryFragment>()[0].requireView().findViewById<View>(R.id.editCategory).performClick()
        return acc to follow(acc, ManagerCategoryActivity::class.java).also { TestSupport.settle(300) }
    }

    /**
     * A visible tv_custom marks a custom category, shown here as a trailing "*".
     */
    private fun managerRows(mgr: Activity) = rows(mgr.findViewById(R.id.showRecycler)).map { it.text(R.id.categoryText) + (if (it.text(R.id.tv_custom).isEmpty()) "" else "*") }

    /** Opens CustomCategoryActivity from [from], names the category, picks the [icon]th icon and saves. */
    private fun custom(mgr: ActivityController<ManagerCategoryActivity>, name: String, icon: Int, open: () -> Unit): String {
        open()
        // The intent is taken here instead of inside follow(), because receiveResult below needs
        // that same intent.
        val intent = next(mgr.get(), CustomCategoryActivity::class.java)
        val cc = follow(mgr, CustomCategoryActivity::class.java, intent)
        val grid = cc.get().findViewById<RecyclerView>(R.id.categoryRecycler)
        TestSupport.waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        cc.get().findViewById<EditText>(R.id.nameEdit).setText(name)
        rows(grid)[icon].performClick()
        // subtitleText serves as the save button on this page.
        cc.get().click(R.id.subtitleText)
        TestSupport.waitUntil { cc.get().isFinishing }
        // Robolectric does not deliver activity results itself, so the child's result code and
        // data are handed to the manager by hand.
        shadowOf(mgr.get()).receiveResult(intent, shadowOf(cc.get()).resultCode, shadowOf(cc.get()).resultIntent)
        back(cc, mgr)
        // The latest toast, which here is the one raised by saving.
        return toast()
    }

    @Test
    fun managerCategoryReordersHidesShowsAndDeletes() {
        val main = start()
        val (acc, mgr) = manager(main)
        val rv = mgr.get().findViewById<RecyclerView>(R.id.showRecycler)
        assertEquals(listOf("餐饮", "购物", "日用"), managerRows(mgr.get()).take(3))
        // Long-press 餐饮 and drag it below 购物.
        val h = rows(rv)[0].height.toFloat()
        fun touch(action: Int, y: Float) = rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        // Holding the press for 800 ms turns it into a long press that starts the drag.
        touch(MotionEvent.ACTION_DOWN, h / 2); advance(800)
        // Ten moves of 0.15 row height each move the finger 1.5 rows down, below 购物; the finger is
        // lifted at 2 rows.
        for (k in 1..10) touch(MotionEvent.ACTION_MOVE, h / 2 + k * h * 0.15f)
        touch(MotionEvent.ACTION_UP, h * 2); advance(800)
        assertEquals(listOf("购物", "餐饮", "日用"), managerRows(mgr.get()).take(3))
        // Hide two system categories, show one of them again.
        for (name in listOf("日用", "交通")) rows(rv).first { it.text(R.id.categoryText) == name }.findViewById<View>(R.id.hideImg).performClick()
        // Hidden categories end up at the list's end, after a row with no category text.
        assertEquals(listOf("", "日用", "交通"), managerRows(mgr.get()).takeLast(3))
        rows(rv).last { it.text(R.id.categoryText) == "交通" }.findViewById<View>(R.id.showImg).performClick()
        // Delete a custom category after the confirm dialog.
        custom(mgr, "咖啡", 3) { mgr.get().click(R.id.addCategory) }
        // On a custom category the hide button asks to delete it.
        rows(rv).first { it.text(R.id.categoryText) == "咖啡" }.findViewById<View>(R.id.hideImg).performClick()
        val confirm = dialog(mgr.get())
        assertEquals("确定删除该自定义类别？", confirm.findViewById<TextView>(R.id.content).text.toString())
        confirm.findViewById<View>(R.id.tv_sure).performClick()
        TestSupport.settle(200)
        assertFalse(managerRows(mgr.get()).any { it.startsWith("咖啡") })
        mgr.get().finish(); back(mgr, acc)
        val expected = listOf("购物", "餐饮", "日用-", "咖啡-")
        // Expense categories in fDate order, each hidden one suffixed "-"; this is how both the
        // server and the local lists are compared.
        fun order(list: List<Category>) = list.filter { it.isExpense }.sortedBy { it.fDate }.map { it.name + if (it.isShow) "" else "-" }
        // Waits for the server: the first two in order must be 购物 and 餐饮, and the hidden ones 日用
        // and the deleted 咖啡.
        TestSupport.waitUntil { order(serverCategories()).let { it.take(2) + it.filter { n -> n.endsWith("-") } } == expected }
        val local = order(db.categoryDao().getCategoryList())
        assertEquals(expected, local.take(2) + local.filter { it.endsWith("-") })
        // A category shown again gets a later place, so 交通 is the last visible one.
        assertEquals("交通", local.last { !it.endsWith("-") }) // shown again at the end
        // The category grid of the open bill follows.
        val grid = acc.get().supportFragmentManager.fragments.filterIsInstance<CategoryFragment>()[0].requireView()
        val names = rows(grid.findViewById(R.id.categoryRecycler)).map { it.text(R.id.categoryText) }
        // 其它 is left out when taking the last name, so 交通 is compared as the last other category.
        assertEquals(listOf("购物", "餐饮", "交通"), listOf(names[0], names[1], names.last { it != "其它" }))
        assertFalse(names.contains("日用"))
    }

    @Test
    fun customCategoryIsCreatedOrEditedWithAnIcon() {
        val main = start()
        val (_, mgr) = manager(main)
        assertEquals("呦吼，创建分类成功!", custom(mgr, "咖啡", 3) { mgr.get().click(R.id.addCategory) })
        // dropLast(1) skips the last row, so the new custom category is the one before it.
        assertEquals("咖啡*", managerRows(mgr.get()).dropLast(1).last())
        val created = db.categoryDao().getCategoryByName("咖啡").single()
        val rv = mgr.get().findViewById<RecyclerView>(R.id.showRecycler)
        // The set button on the custom row opens the same page to edit that category.
        custom(mgr, "奶茶", 5) { rows(rv).first { it.text(R.id.categoryText) == "咖啡" }.findViewById<View>(R.id.iv_custom_set).performClick() }
        assertEquals("奶茶*", managerRows(mgr.get()).dropLast(1).last())
        // Editing keeps the category's id, so the lookup by the first id finds the renamed one.
        val edited = db.categoryDao().getCategory(created.id)!!
        assertEquals("奶茶 true false", "${edited.name} ${edited.isExpense} ${edited.isSystem}")
        assertTrue(edited.icon != created.icon)
        // Waits until the server has the new name and icon under the same id.
        TestSupport.waitUntil { serverCategories().any { it.id == created.id && it.name == "奶茶" && it.icon == edited.icon } }
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    fun zeroOrNegativeAmountsAndAMissingCategoryAreRefusedKeepingTheInput() {
        val main = start()
        val acc = newBill(main).get()
        category(acc, "餐饮")
        // "5-5" folds to 0; then three backspaces clear it and "3-5" gives -2; both are refused
        // with the same tip.
        for (sum in listOf("5-5", "<<<3-5")) {
            keys(acc, sum)
            assertEquals("哎呀，金额不能为0哦~", complete(acc))
        }
        // "<<<" clears "3-5" before 25 is typed.
        keys(acc, "<<<25")
        acc.findViewById<EditText>(R.id.remarkText).setText("红包")
        // Switching to income drops the expense category pick.
        acc.click(R.id.incomeImg); TestSupport.settle(200) // no income category picked yet
        assertEquals("请选择一种分类哦~", complete(acc))
        // A refused save keeps the amount and the remark.
        assertEquals("25 红包", "${acc.text(R.id.countText)} ${acc.text(R.id.remarkText)}")
        assertTrue(db.billDao().getBillList().isEmpty())
        category(acc, "红包")
        complete(acc)
        assertTrue(acc.isFinishing)
        assertEquals("红包 25 false 红包", db.billDao().getBillList().single().let { "${it.categoryName} ${it.search} ${it.isExpense} ${it.remark}" })
    }

    @Test
    fun budgetTipPrefersTheCategoryWeekBudgetAndTellsWhenItIsExceeded() {
        val now = System.currentTimeMillis()
        val main = start({
            // A month budget of 1000 for the ledger and a week budget of 50 for 餐饮.
            postBudget(it, """[{"id":1,"ledgerId":1,"categoryId":0,"amount":"1000","fDate":$now,"isMonth":true,"isWeek":false},
                |{"id":2,"ledgerId":1,"categoryId":${categories.getValue("餐饮")["id"]},"categoryName":"餐饮","amount":"50","fDate":$now,"isMonth":false,"isWeek":true}]""".trimMargin())
        }, { db.budgetDao().getBudgetList().size == 2 })
        val acc = newBill(main).get()
        // Continuous mode keeps the page open, so both bills are recorded on it.
        acc.click(R.id.changeWayImg)
        // 交通 has no budget of its own: the ledger's month budget.
        assertEquals("叮咚，完成一笔新的记账~\n本月预算还剩￥970.00", record(acc, "交通", "30"))
        // 餐饮 has its own week budget, and it wins over the month budget: 50 - 60 leaves the budget
        // ￥10.00 over.
        assertEquals("叮咚，完成一笔新的记账~\n本周餐饮分类预算已超￥10.00", record(acc, "餐饮", "60"))
    }

    @Test
    fun aBillSavedOfflineIsStoredOnceAndLeftForTheNextSync() {
        val main = start()
        val acc = newBill(main).get()
        // The save succeeds without the network and shows the usual tip.
        TestSupport.offline { assertEquals("叮咚，完成一笔新的记账~", record(acc, "餐饮", "88.5")) }
        // Stored once, with isSync false so a later sync still sends it.
        assertEquals(listOf("88.5 false"), db.billDao().getBillList().map { "${it.search} ${it.isSync}" })
    }

    @Test
    fun customCategoryNamesMustBeGivenShortAndNew() {
        val main = start()
        val (_, mgr) = manager(main)
        mgr.get().click(R.id.addCategory)
        val cc = follow(mgr, CustomCategoryActivity::class.java).get()
        TestSupport.waitUntil { (cc.findViewById<RecyclerView>(R.id.categoryRecycler).adapter?.itemCount ?: 0) > 0 }
        val name = cc.findViewById<EditText>(R.id.nameEdit)
        // An empty name and a name of an existing system category are both refused, and the page
        // stays open.
        for ((text, refused) in listOf("" to "哎呀，请填写分类名称~", "餐饮" to "哎呀，分类名称重复啦~")) {
            name.setText(text)
            assertEquals(refused, tip { cc.click(R.id.subtitleText) })
            assertFalse(cc.isFinishing)
        }
        // Typing a seven-character name raises a tip, and the field is cut to its first four
        // characters.
        assertEquals("字太多记不住啦~ 超长的分", tip { name.setText("超长的分类名字") } + " " + name.text)
        assertEquals("呦吼，创建分类成功!", tip { cc.click(R.id.subtitleText) })
        assertTrue(cc.isFinishing)
        // The cut name is stored, and exactly once.
        assertEquals(1, db.categoryDao().getCategoryByName("超长的分").size)
    }
}
