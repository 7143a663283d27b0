package com.raldador.aibookkeeping.bills

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.category.CategoryFragment
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.user.LoginCache
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Before
    fun setUp() {
        TestSupport.resetApp()
        TestSupport.agreePrivacy()
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().take(16))
    }

    private fun next(from: Activity, cls: Class<*>): Intent {
        TestSupport.waitUntil { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        return shadowOf(from).nextStartedActivity
    }

    private fun startMain(): MainActivity {
        val splash = TestSupport.launch(SplashActivity::class.java).get()
        val intent = next(splash, MainActivity::class.java)
        TestSupport.waitUntil(60000) { LoginCache.isLogin() && AppDatabase.database.categoryDao().getCategoryList().isNotEmpty() }
        return TestSupport.launch(MainActivity::class.java, intent).get()
    }

    private fun RecyclerView.rows(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 20000)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun View.text(id: Int): String = findViewById<TextView>(id)?.text?.toString() ?: ""
    private fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun openAccount(intent: Intent): AccountActivity {
        val acc = TestSupport.launch(AccountActivity::class.java, intent).get()
        TestSupport.waitUntil { (acc.findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) > 0 }
        TestSupport.settle(200)
        return acc
    }

    private fun pickCategory(acc: AccountActivity, name: String) {
        val page = acc.findViewById<ViewPager>(R.id.viewPager).currentItem
        val frag = acc.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>()[page]
        val rv = frag.requireView().findViewById<RecyclerView>(R.id.categoryRecycler)
        println("PROBE cats " + rv.rows().map { it.text(R.id.categoryText) })
        rv.rows().first { it.text(R.id.categoryText) == name }.performClick()
    }

    private fun keys(acc: Activity, keys: String) {
        val ids = listOf(R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9)
        for (c in keys) acc.findViewById<View>(when (c) { '.' -> R.id.dot_text; '+' -> R.id.addText; '-' -> R.id.reduceText; '<' -> R.id.deleteImg; else -> ids[c - '0'] }).performClick()
    }

    private fun serverBills(): List<Bill> = runBlocking {
        val body = "{\"startTime\":0,\"page\":1}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpMethods.api.getUserBill(body).info?.list ?: listOf()
    }

    private fun header(main: Activity) = main.text(R.id.tv_time_year) + "/" + main.text(R.id.tv_time_month) + " exp=" + main.text(R.id.tv_expend) + " inc=" + main.text(R.id.tv_income) + " bal=" + main.text(R.id.tv_balance)

    private fun dialogView(a: FragmentActivity): View {
        TestSupport.waitUntil { a.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        return a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.requireView()
    }

    private fun keyboard(a: Activity) {
        val decor = a.window.decorView
        println("PROBE decor h=" + decor.height)
        decor.layout(0, 0, decor.width, decor.height + 1000)
        decor.viewTreeObserver.dispatchOnGlobalLayout()
    }

    private fun post(json: String, budget: Boolean) = runBlocking {
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        if (budget) HttpMethods.api.syncUserBudget(body).isOk else HttpMethods.api.syncUserBill(body).isOk
    }

    private fun serverCats(): List<com.raldador.aibookkeeping.bean.db.Category> = runBlocking {
        val body = "{\"startTime\":0,\"page\":1}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        HttpMethods.api.getUserCategory(body).info?.list ?: listOf()
    }

    private fun tall(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
    }

    private fun touch(rv: View, action: Int, y: Float, t: Long) = rv.dispatchTouchEvent(android.view.MotionEvent.obtain(0, t, action, 100f, y, 0))

    @Test
    fun probe6() {
        val main = startMain()
        TestSupport.settle(300)
        val acc = openAccount(Intent(main, AccountActivity::class.java))
        val frag = acc.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>()[0]
        frag.requireView().findViewById<View>(R.id.editCategory).performClick()
        val mgrC = TestSupport.launch(com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity::class.java, next(acc, com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity::class.java))
        val mgr = mgrC.get()
        TestSupport.settle(300)
        val mrv = mgr.findViewById<RecyclerView>(R.id.showRecycler)
        println("PROBE mgr rows=" + tall(mrv).map { it.text(R.id.categoryText) })
        // drag row 0 down past row 1
        val rows = tall(mrv)
        val h = rows[0].height
        println("PROBE h=" + h + " top1=" + rows[1].top)
        touch(mrv, android.view.MotionEvent.ACTION_DOWN, h / 2f, 0)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        val ith = (0 until mrv.itemDecorationCount).map { mrv.getItemDecorationAt(it) }.filterIsInstance<androidx.recyclerview.widget.ItemTouchHelper>().firstOrNull()
        fun sel() = ith?.let { androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mSelected").apply { isAccessible = true }.get(it) }
        println("PROBE ith=" + ith + " selected=" + sel() + " layoutReq=" + mrv.isLayoutRequested)
        for (k in 1..10) { touch(mrv, android.view.MotionEvent.ACTION_MOVE, h / 2f + k * h * 0.15f, 0); println("PROBE move k=$k layoutReq=" + mrv.isLayoutRequested + " sel=" + sel()) }
        touch(mrv, android.view.MotionEvent.ACTION_UP, h / 2f + 1.5f * h, 0)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        println("PROBE after drag=" + tall(mrv).map { it.text(R.id.categoryText) }.take(4))
        // hide 购物 (system) and show it back? hide 日用
        tall(mrv).first { it.text(R.id.categoryText) == "日用" }.findViewById<View>(R.id.hideImg).performClick()
        println("PROBE after hide=" + tall(mrv).map { it.text(R.id.categoryText) })
        // add custom
        mgr.findViewById<View>(R.id.addCategory).performClick()
        val cIntent = next(mgr, com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity::class.java)
        val cc = TestSupport.launch(com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity::class.java, cIntent).get()
        TestSupport.waitUntil { (cc.findViewById<RecyclerView>(R.id.categoryRecycler).adapter?.itemCount ?: 0) > 0 }
        cc.findViewById<TextView>(R.id.nameEdit).text = "咖啡"
        tall(cc.findViewById(R.id.categoryRecycler))[3].performClick()
        cc.findViewById<View>(R.id.subtitleText).performClick()
        TestSupport.waitUntil { cc.isFinishing }
        println("PROBE cc toast=" + ShadowToast.getTextOfLatestToast() + " result=" + shadowOf(cc).resultCode + " " + shadowOf(cc).resultIntent?.extras)
        val req = shadowOf(mgr).peekNextStartedActivityForResult()
        println("PROBE req=" + req?.requestCode)
        shadowOf(mgr).receiveResult(cIntent, android.app.Activity.RESULT_OK, shadowOf(cc).resultIntent)
        TestSupport.settle(500)
        println("PROBE mgr rows=" + tall(mrv).map { it.text(R.id.categoryText) + (if (it.findViewById<View>(R.id.tv_custom)?.visibility == 0) "*" else "") })
        // edit custom
        tall(mrv).first { it.text(R.id.categoryText) == "咖啡" }.findViewById<View>(R.id.iv_custom_set).performClick()
        val eIntent = next(mgr, com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity::class.java)
        val ec = TestSupport.launch(com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity::class.java, eIntent).get()
        println("PROBE edit name=" + ec.text(R.id.nameEdit))
        TestSupport.waitUntil { (ec.findViewById<RecyclerView>(R.id.categoryRecycler).adapter?.itemCount ?: 0) > 0 }
        ec.findViewById<TextView>(R.id.nameEdit).text = "奶茶"
        ec.findViewById<View>(R.id.subtitleText).performClick()
        TestSupport.waitUntil { ec.isFinishing }
        shadowOf(mgr).receiveResult(eIntent, android.app.Activity.RESULT_OK, shadowOf(ec).resultIntent)
        TestSupport.settle(500)
        println("PROBE mgr rows=" + tall(mrv).map { it.text(R.id.categoryText) })
        // delete custom
        tall(mrv).first { it.text(R.id.categoryText) == "奶茶" }.findViewById<View>(R.id.hideImg).performClick()
        dialogView(mgr).findViewById<View>(R.id.tv_sure).performClick()
        TestSupport.settle(200)
        println("PROBE mgr rows=" + tall(mrv).map { it.text(R.id.categoryText) })
        mgrC.pause().stop()
        TestSupport.settle(1500)
        println("PROBE db=" + AppDatabase.database.categoryDao().getCategoryList().filter { it.isExpense }.map { it.name + (if (it.isShow) "" else "-") + (if (it.isSync) "" else "!") }.take(40))
        println("PROBE server=" + serverCats().filter { it.isExpense }.sortedBy { it.fDate }.map { it.name + (if (it.isShow) "" else "-") })
        TestSupport.settle(300)
        pickCategory(acc, "餐饮")
    }

    @Test
    fun probe5() {
        var main = startMain()
        TestSupport.settle(300)
        val now = System.currentTimeMillis()
        println("PROBE post budget=" + post("""[{"id":7,"ledgerId":1,"categoryId":0,"amount":"100","fDate":$now,"isMonth":true,"isWeek":false,"isSync":true}]""", true))
        val t = com.google.gson.Gson().toJson(listOf(Bill(categoryId = 0, categoryName = "内部转账", categoryIcon = "transfer", search = "50", isExpense = true, isSync = true, correlation = "transfer:a,b")))
        println("PROBE post transfer=" + post(t, false))
        // restart the app: the start-up sync brings both down
        val splash = TestSupport.launch(SplashActivity::class.java).get()
        val intent = next(splash, MainActivity::class.java)
        TestSupport.waitUntil { AppDatabase.database.budgetDao().getBudgetList().isNotEmpty() && AppDatabase.database.billDao().getBillList().isNotEmpty() }
        main = TestSupport.launch(MainActivity::class.java, intent).get()
        TestSupport.settle(300)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        println("PROBE rows=" + list.rows().map { it.text(R.id.countText) + "|" + it.text(R.id.categoryText) + "|" + it.text(R.id.accountText) })
        list.rows()[1].performClick()
        println("PROBE transfer next=" + shadowOf(main).nextStartedActivity)
        val acc = openAccount(Intent(main, AccountActivity::class.java))
        pickCategory(acc, "餐饮")
        keys(acc, "8")
        acc.findViewById<View>(R.id.completeText).performClick()
        TestSupport.waitUntil { acc.isFinishing }
        println("PROBE budget toast=" + ShadowToast.getTextOfLatestToast())
        println("PROBE budgets=" + com.google.gson.Gson().toJson(AppDatabase.database.budgetDao().getBudgetList()) + " ledger=" + com.google.gson.Gson().toJson(acc.ledger))
        println("PROBE toasts=" + ShadowToast.shownToastCount())
        // home date picker
        TestSupport.settle(300)
        println("PROBE hdr " + header(main))
        main.findViewById<View>(R.id.tv_time_month).performClick()
        var dv = dialogView(main)
        val months = dv.findViewById<ViewGroup>(R.id.monthLayout).getChildAt(0).findViewById<RecyclerView>(R.id.dayRecycler).rows()
        println("PROBE months=" + months.map { it.text(R.id.dateText) })
        months[0].performClick()
        TestSupport.settle(300)
        println("PROBE jan hdr " + header(main) + " rows=" + list.rows().size)
        main.findViewById<View>(R.id.tv_time_month).performClick()
        dv = dialogView(main)
        dv.findViewById<View>(R.id.weekText).performClick()
        TestSupport.settle(300)
        println("PROBE week hdr " + header(main) + " rows=" + list.rows().size)
        val wdays = dv.findViewById<ViewGroup>(R.id.weekLayout).getChildAt(0).findViewById<RecyclerView>(R.id.dayRecycler).rows()
        println("PROBE wdays=" + wdays.map { it.text(R.id.dayText) })
        dv.findViewById<View>(R.id.yearText).let { println("PROBE yearText vis=" + it.visibility) }
        val rl = main.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        rl.autoRefresh()
        TestSupport.settle(1500)
        println("PROBE refresh state=" + rl.state + " hdr " + header(main))
    }

    @Test
    fun probe4() {
        val main = startMain()
        TestSupport.settle(300)
        val acc = openAccount(Intent(main, AccountActivity::class.java))
        acc.findViewById<View>(R.id.accountImg).performClick()
        var dv = dialogView(acc)
        dv.findViewById<View>(R.id.addText).performClick()
        val add = TestSupport.launch(com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity::class.java, next(acc, com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity::class.java)).get()
        add.findViewById<RecyclerView>(R.id.assetTypeRecycler).rows()[1].performClick()
        val edit = TestSupport.launch(com.raldador.aibookkeeping.ui.edit_asset.EditAssetActivity::class.java, next(add, com.raldador.aibookkeeping.ui.edit_asset.EditAssetActivity::class.java)).get()
        println("PROBE type=" + edit.text(R.id.assetTypeText))
        edit.findViewById<TextView>(R.id.nameText).text = "零钱"
        edit.findViewById<View>(R.id.saveText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        println("PROBE add finishing=" + add.isFinishing + " toast=" + ShadowToast.getTextOfLatestToast())
        TestSupport.settle(500)
        println("PROBE dbassets=" + AppDatabase.database.assetsDao().getAssetsList(false).map { it.name + "/" + it.accountName + "/" + it.id })
        println("PROBE dialog showing=" + acc.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.dialog?.isShowing })
        acc.findViewById<View>(R.id.accountImg).performClick()
        dv = dialogView(acc)
        val rows = dv.findViewById<RecyclerView>(R.id.recycler).rows()
        println("PROBE assets=" + rows.map { it.text(R.id.assetName) })
        rows.last().performClick()
        TestSupport.settle(200)
        pickCategory(acc, "餐饮")
        keys(acc, "8")
        acc.findViewById<View>(R.id.completeText).performClick()
        TestSupport.waitUntil { acc.isFinishing }
        println("PROBE bills=" + AppDatabase.database.billDao().getBillList().map { "${it.categoryName} ${it.search} ${it.assetsId} ${it.assetsName}" })
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        TestSupport.settle(300)
        println("PROBE rows=" + list.rows().map { it.text(R.id.countText) + "|" + it.text(R.id.accountText) })
    }

    @Test
    fun probe3() {
        val main = startMain()
        TestSupport.settle(300)
        val acc = openAccount(Intent(main, AccountActivity::class.java))
        pickCategory(acc, "交通")
        keys(acc, "7")
        acc.findViewById<TextView>(R.id.remarkText).text = "地铁"
        acc.findViewById<View>(R.id.completeText).performClick()
        TestSupport.waitUntil { acc.isFinishing }
        val acc2 = openAccount(Intent(main, AccountActivity::class.java))
        pickCategory(acc2, "交通")
        keyboard(acc2)
        println("PROBE chips0 vis=" + acc2.findViewById<View>(R.id.historyRemarkRecyclerView).visibility)
        val r = android.graphics.Rect(); acc2.window.decorView.getWindowVisibleDisplayFrame(r); println("PROBE rect=" + r + " root=" + acc2.window.decorView.rootView.height)
        val chips = acc2.findViewById<RecyclerView>(R.id.historyRemarkRecyclerView)
        println("PROBE chips vis=" + chips.visibility + " rows=" + chips.rows().map { it.text(R.id.markText) })
        chips.rows().firstOrNull()?.performClick()
        println("PROBE remark=" + acc2.text(R.id.remarkText))
        // date: previous month, day 15
        acc2.findViewById<View>(R.id.todayView).performClick()
        var dv = dialogView(acc2)
        dv.findViewById<View>(R.id.previousImg).performClick()
        TestSupport.settle(100)
        val pager = dv.findViewById<ViewPager>(R.id.dayViewPager)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { (it.findViewById<RecyclerView>(R.id.dayRecycler).adapter as com.raldador.aibookkeeping.ui.views.DayAdapter).month == (pager.currentItem % 12) }
        val days = page.findViewById<RecyclerView>(R.id.dayRecycler).rows()
        println("PROBE days=" + days.map { it.text(R.id.dayText) })
        days.drop(7).first { it.text(R.id.dayText) == "15" }.performClick()
        TestSupport.settle(100)
        println("PROBE today=" + acc2.text(R.id.todayText))
        acc2.findViewById<View>(R.id.accountImg).performClick()
        dv = dialogView(acc2)
        println("PROBE assets=" + dv.findViewById<RecyclerView>(R.id.recycler).rows().map { it.text(R.id.assetName) })
        dv.findViewById<View>(R.id.addText).performClick()
        TestSupport.settle(500)
        println("PROBE add next=" + shadowOf(acc2).peekNextStartedActivity())
        // category management
        val frag = acc2.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>()[0]
        frag.requireView().findViewById<View>(R.id.editCategory).performClick()
        val mgrIntent = next(acc2, com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity::class.java)
        val mgr = TestSupport.launch(com.raldador.aibookkeeping.ui.manage_category.ManagerCategoryActivity::class.java, mgrIntent)
        TestSupport.settle(300)
        val mrv = mgr.get().findViewById<RecyclerView>(R.id.showRecycler)
        println("PROBE mgr rows=" + mrv.rows().map { it.text(R.id.categoryText) })
        mgr.get().findViewById<View>(R.id.addCategory).performClick()
        val cIntent = next(mgr.get(), com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity::class.java)
        val cc = TestSupport.launch(com.raldador.aibookkeeping.ui.custom.CustomCategoryActivity::class.java, cIntent).get()
        TestSupport.settle(1000)
        val crv = cc.findViewById<RecyclerView>(R.id.categoryRecycler)
        println("PROBE icons=" + crv.adapter?.itemCount)
    }

    @Test
    fun probe2() {
        val main = startMain()
        TestSupport.settle(300)
        println("PROBE ledgers=" + AppDatabase.database.ledgerDao().getLedgerList().map { "${it.id} ${it.name} ${it.amountType}" } + " assets=" + AppDatabase.database.assetsDao().getAssetsList(false).map { it.name })
        val acc = openAccount(Intent(main, AccountActivity::class.java))
        println("PROBE title=" + acc.text(R.id.titleText) + " sub=" + acc.text(R.id.subtitleText) + " today=" + acc.text(R.id.todayText) + " symbol=" + acc.text(R.id.symbolText))
        // zero refused
        pickCategory(acc, "餐饮")
        keys(acc, "5-5")
        acc.findViewById<View>(R.id.completeText).performClick()
        TestSupport.settle(300)
        println("PROBE zero toast=" + ShadowToast.getTextOfLatestToast() + " count=" + acc.text(R.id.countText) + " finishing=" + acc.isFinishing)
        // continuous
        acc.findViewById<View>(R.id.changeWayImg).performClick()
        println("PROBE sub=" + acc.text(R.id.subtitleText))
        keys(acc, "<<<")
        keys(acc, "20")
        acc.findViewById<View>(R.id.incomeImg).performClick()
        TestSupport.settle(300)
        pickCategory(acc, "工资")
        // date
        acc.findViewById<View>(R.id.todayView).performClick()
        TestSupport.settle(200)
        val dp = acc.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        println("PROBE datepicker=" + dp.javaClass.simpleName)
        val pager = dp.requireView().findViewById<ViewPager>(R.id.dayViewPager)
        println("PROBE pager item=" + pager.currentItem + " children=" + pager.childCount)
        acc.findViewById<View>(R.id.completeText).performClick()
        TestSupport.settle(1500)
        println("PROBE cont toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + acc.isFinishing + " count=" + acc.text(R.id.countText))
        println("PROBE bills=" + AppDatabase.database.billDao().getBillList().map { "${it.categoryName} ${it.search} ${it.isSync} ${it.isExpense} ${it.date}" })
        // assets
        acc.findViewById<View>(R.id.accountImg).performClick()
        TestSupport.settle(300)
        val ad = acc.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        println("PROBE assetdlg=" + ad.javaClass.simpleName + " rows=" + ad.requireView().findViewById<RecyclerView>(R.id.recycler).rows().map { it.text(R.id.assetName) })
        ad.requireView().findViewById<View>(R.id.addText).performClick()
        TestSupport.settle(500)
        println("PROBE add next=" + shadowOf(acc).peekNextStartedActivity())
        println("PROBE main " + header(main))
        main.findViewById<View>(R.id.iv_eye).performClick()
        println("PROBE eye " + header(main) + " stored=" + com.raldador.aibookkeeping.utils.Configs.instance.decodeBool("showAmount", true))
        main.findViewById<View>(R.id.iv_eye).performClick()
        main.findViewById<View>(R.id.iv_time_left).performClick()
        TestSupport.settle(300)
        println("PROBE left " + header(main))
        main.findViewById<View>(R.id.iv_time_right).performClick()
        TestSupport.settle(300)
        println("PROBE right " + header(main))
        main.findViewById<View>(R.id.iv_time_right).performClick()
        TestSupport.settle(300)
        println("PROBE right2 " + header(main))
        main.findViewById<View>(R.id.tv_time_month).performClick()
        TestSupport.settle(300)
        val hp = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
        println("PROBE home dp=" + hp + " " + main.supportFragmentManager.fragments)
    }

    @Test
    fun probe() {
        val main = startMain()
        TestSupport.settle(300)
        val acc = openAccount(Intent(main, AccountActivity::class.java))
        pickCategory(acc, "餐饮")
        keys(acc, "12+3.5")
        println("PROBE count=" + acc.text(R.id.countText))
        acc.findViewById<TextView>(R.id.remarkText).text = "午饭"
        acc.findViewById<View>(R.id.completeText).performClick()
        TestSupport.waitUntil { acc.isFinishing }
        println("PROBE toast=" + ShadowToast.getTextOfLatestToast())
        println("PROBE bills=" + AppDatabase.database.billDao().getBillList().map { "${it.categoryName} ${it.search} ${it.isSync} ${it.isExpense} ${it.remark}" })
        println("PROBE server=" + serverBills().map { "${it.categoryName} ${it.search} ${it.remark}" })
        TestSupport.settle(300)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        println("PROBE rows=" + list.rows().map { it.text(R.id.dateText) + "|" + it.text(R.id.countText) + "|" + it.text(R.id.categoryText) + "|" + it.text(R.id.remarkText) })
        println("PROBE exp=" + main.text(R.id.tv_expend) + " inc=" + main.text(R.id.tv_income) + " bal=" + main.text(R.id.tv_balance))
        // edit
        list.rows()[1].performClick()
        val editIntent = next(main, AccountActivity::class.java)
        val edit = openAccount(editIntent)
        println("PROBE edit count=" + edit.text(R.id.countText) + " remark=" + edit.text(R.id.remarkText))
        keys(edit, "<<<<9")
        edit.findViewById<View>(R.id.completeText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        println("PROBE toast=" + ShadowToast.getTextOfLatestToast())
        TestSupport.settle(300)
        println("PROBE rows=" + list.rows().map { it.text(R.id.dateText) + "|" + it.text(R.id.countText) + "|" + it.text(R.id.categoryText) + "|" + it.text(R.id.remarkText) })
        println("PROBE server=" + serverBills().map { "${it.categoryName} ${it.search} ${it.remark}" })
        // delete
        list.rows()[1].performLongClick()
        TestSupport.settle(100)
        val dlg = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        dlg.findViewById<View>(R.id.tv_sure).performClick()
        TestSupport.settle(1000)
        println("PROBE toast=" + ShadowToast.getTextOfLatestToast())
        println("PROBE rows=" + list.rows().map { it.text(R.id.dateText) + "|" + it.text(R.id.countText) + "|" + it.text(R.id.categoryText) + "|" + it.text(R.id.remarkText) })
        println("PROBE db=" + AppDatabase.database.billDao().getBillList(true).map { "${it.categoryName} ${it.search} ${it.isSync} ${it.isDelete}" })
        println("PROBE server=" + serverBills().map { "${it.categoryName} ${it.search} ${it.isDelete}" })
    }
}
