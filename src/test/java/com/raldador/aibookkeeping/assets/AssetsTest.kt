/*
 * Drives the assets feature end to end under Robolectric. Each test resets the app, launches the
 * splash screen, waits for the visitor login and the start-up sync, writes assets and bills
 * straight into the local database, and then opens the home screen and taps through the real
 * activities and dialogs. The helpers chain together: startApp returns MainActivity, next and
 * follow pick up an intent an activity started and launch its target, dialog finds the showing
 * DialogFragment, and keypad and pickDay drive the in-app keypad and date picker. Results are
 * checked on screen, in the local DAOs, and on the server through the app's own search requests.
 * Most checks poll with TestSupport.waitUntil because saves, uploads and list reloads finish
 * asynchronously.
 */
package com.raldador.aibookkeeping.assets

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.asset_detail.AssetDetailActivity
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.edit_asset.EditAssetActivity
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.transfer.TransferActivity
import com.raldador.aibookkeeping.ui.transfer_detail.TransferDetailActivity
import com.raldador.aibookkeeping.ui.views.DayAdapter
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.util.Calendar

/**
 * Activities run on the JVM, so started intents are read from shadows instead of a device.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsTest {
    @Before
    fun setUp() {
        // Each test starts from a reset app, so assets, bills and settings from an earlier test
        // are never seen, and the privacy agreement is recorded before any activity launches.
        TestSupport.resetApp()
        TestSupport.agreePrivacy()
    }

    /**
     * Read through the getter on every call, so the helpers use whatever instance AppDatabase
     * holds at that moment.
     */
    private fun db() = AppDatabase.database

    /**
     * Starts the app from the launcher and, once the visitor login and the start-up sync (which
     * ends with a BillReloadEvent) are done, lets [before] set up the user's data and opens the
     * home screen.
     */
    private fun startApp(before: () -> Unit = {}): MainActivity {
        // The device id UMeng would have given (Robolectric has neither it nor ANDROID_ID).
        Configs.instance.encode("umid", "assets-device-" + System.nanoTime())
        val splash = TestSupport.launch(SplashActivity::class.java).get()
        // The MainActivity intent is taken now but launched only at the end, after before() has
        // written the seed data, so the home screen's first load already sees those assets and
        // bills.
        val main = next(splash, MainActivity::class.java)
        TestSupport.waitUntil { LoginCache.hasLogin() }
        // Seeding runs only after the sync ends, so the seeded rows are written after anything the
        // start-up sync brings in.
        TestSupport.awaitStartupSync()
        before()
        return open(MainActivity::class.java, main)
    }

    /** The next activity [from] asked for that is a [cls] (others, like the automatic chat, are skipped). */
    private fun next(from: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        // If the queue runs dry the loop breaks and waitUntil polls again, so an intent started
        // later is still caught.
        TestSupport.waitUntil {
            while (found == null) {
                // nextStartedActivity removes what it returns, so a skipped intent is gone for
                // good, and a second call for the same class needs a new start.
                val i = shadowOf(from).nextStartedActivity ?: break
                if (i.component?.className == cls.name) found = i
            }
            found != null
        }
        // found was set by the loop before the predicate could turn true.
        return found!!
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = TestSupport.launch(cls, intent).get()

    /**
     * Combines next and open: it finds the matching intent [from] started and launches [cls] with
     * it.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T = open(cls, next(from, cls))

    /**
     * Reads a TextView's text as a String; an id missing from the layout fails with a null-pointer
     * error instead of returning empty text.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The row at adapter position [pos], laid out on a tall screen. */
    private fun RecyclerView.row(pos: Int): View {
        // Forces an exact 1080×20000 measure and layout so the list binds holders for every row
        // within that height. Without this step, findViewHolderForAdapterPosition finds no holder
        // and the !! below fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Lays the list out again for each position, and adapter!! fails if no adapter is set.
     */
    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { row(it) }

    private fun dialog(activity: FragmentActivity): Dialog {
        TestSupport.waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        // When dialogs stack, the last showing DialogFragment in the list, the one added most
        // recently, is returned.
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!
    }

    /** Types [keys] on the open keypad and presses 完成. */
    private fun keypad(activity: FragmentActivity, keys: String) {
        val d = dialog(activity)
        // Twelve delete presses clear whatever the keypad opened with, such as the stored 50 when
        // a transfer is edited, so the keys below are typed into an empty field.
        repeat(12) { d.findViewById<View>(R.id.deleteImg).performClick() }
        val ids = listOf(R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9)
        // '.' maps to dot_text and each digit to ids[c - '0'], so "100" presses num1, num0, num0.
        // Any other character indexes outside the list and throws.
        for (c in keys) d.findViewById<View>(if (c == '.') R.id.dot_text else ids[c - '0']).performClick()
        d.findViewById<View>(R.id.completeText).performClick()
        // Waiting for the keypad to close makes sure the amount is applied before the caller reads
        // it or saves.
        TestSupport.waitUntil { !d.isShowing }
    }

    /**
     * Builds an unsaved bill whose amount is carried as a string in search. The time default is
     * taken at each call, and the tests pair categoryId 0 with 余额调整.
     */
    private fun bill(amount: String, expense: Boolean, category: String = "餐饮", categoryId: Int = 1, time: Long = System.currentTimeMillis()) =
        Bill(categoryId = categoryId, categoryName = category, search = amount, isExpense = expense, fDate = time)

    /** An asset the user already has, with its bills. */
    private fun asset(type: Int, name: String, accountName: String, vararg bills: Bill): Assets {
        // insertAssets returns the new row id as a Long, which is narrowed to Int to match
        // Bill.assetsId and queryAssetsById.
        val id = db().assetsDao().insertAssets(
            Assets(name = name, icon = "assets_icon$type", accountName = accountName, type = type, fDate = System.nanoTime())
        ).toInt()
        // The bills are linked by id and labelled with accountName, not name. This changes the
        // caller's own Bill objects, so tests that keep them, such as lunch and taxi, see the ids
        // as well.
        bills.forEach { it.assetsId = id; it.assetsName = accountName }
        db().billDao().insertBillList(bills.toList())
        // Re-reads the stored row, so the caller gets the fields the database filled in.
        return db().assetsDao().queryAssetsById(id)!!
    }

    /** What the server holds for this user, read with the app's own search request. */
    private fun server(table: String): List<JsonObject> = runBlocking {
        // Asks for page 1 from startTime 0, and only that first page is ever read back.
        val body = "{\"startTime\":0,\"page\":1}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // "assert" selects the asset search and any other value reads bills; a null info or list
        // yields null.
        val list: Any? = if (table == "assert") HttpMethods.api.getUserAsset(body).info?.list else HttpMethods.api.getUserBill(body).info?.list
        // Round-trips the typed list through Gson so tests can read fields by name. A null list
        // becomes JSON null, and asJsonArray then throws.
        Gson().toJsonTree(list).asJsonArray.map { it.asJsonObject }
    }

    /**
     * A bill counts as deleted when its uuid appears in getBillList(true).
     */
    private fun deleted(b: Bill) = db().billDao().getBillList(true).any { it.uuid == b.uuid }

    /**
     * Returns null while the server has no bill with that uuid, so waitUntil can poll until an
     * upload arrives.
     */
    private fun serverBill(uuid: String) = server("bill").firstOrNull { it["uuid"].asString == uuid }

    private fun assetsTab(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.ll_asset).performClick()
        // Settles before returning, so the assets list is in place before the caller reads it.
        TestSupport.settle(200)
        return main.findViewById(R.id.assetRecycler)
    }

    /** Opens the asset at list row [pos] of the assets tab. */
    private fun openDetail(main: MainActivity, pos: Int = 1): AssetDetailActivity {
        val list = assetsTab(main)
        // Row 0 is the header with the add button, and a further row follows the assets. An asset
        // at row pos is therefore there once itemCount exceeds pos + 1; with one asset, row 1
        // opens when itemCount reaches 3.
        TestSupport.waitUntil { list.adapter!!.itemCount > pos + 1 }
        list.row(pos).performClick()
        val detail = follow(main, AssetDetailActivity::class.java)
        // An empty name means the detail has not loaded its asset yet.
        TestSupport.waitUntil { detail.text(R.id.assetName).isNotEmpty() }
        return detail
    }

    private fun detailList(detail: Activity) = detail.findViewById<RecyclerView>(R.id.detailRecycler)

    /**
     * Row 0 of the detail list is the summary card with the balance, period totals and the
     * transfer and record buttons.
     */
    private fun top(detail: Activity) = detailList(detail).row(0)

    @Test
    fun assetsTabShowsTotalsListAndHidesAmounts() {
        val main = startApp {
            // Cash is 500 income minus 30 expense, so 470. The card's 200 expense is a liability,
            // so the net is 470 - 200 = 270.
            asset(1, "现金", "钱包", bill("500", false, "余额调整", 0), bill("30", true))
            asset(11, "信用卡", "招行卡", bill("200", true))
        }
        val list = assetsTab(main)
        TestSupport.waitUntil { main.text(R.id.assetAmount) == "￥270.00" }
        assertEquals("￥470.00", main.text(R.id.allAssetText))
        assertEquals("-￥200.00", main.text(R.id.liabilitiesText))
        // Row 0 is the header, so the seeded assets sit at rows 1 and 2.
        assertEquals(listOf("钱包", "现金余额", "￥470.00"), list.row(1).let { listOf(it.text(R.id.assetName), it.text(R.id.remarkText), it.text(R.id.countText)) })
        assertEquals(listOf("招行卡", "-￥200.00"), list.row(2).let { listOf(it.text(R.id.assetName), it.text(R.id.countText)) })

        // Toggling hides every amount and stores the choice as showAmount false.
        main.findViewById<View>(R.id.amountStatus).performClick()
        assertEquals(listOf("*********", "******", "******"), listOf(main.text(R.id.assetAmount), main.text(R.id.allAssetText), main.text(R.id.liabilitiesText)))
        assertEquals("******", list.row(1).text(R.id.countText))
        assertEquals(false, Configs.instance.decodeBool("showAmount", true))
    }

    @Test
    fun addAssetWithTypeBankNameBalanceAndRemark() {
        val main = startApp()
        assetsTab(main).row(0).findViewById<View>(R.id.addBg).performClick()
        val add = follow(main, AddAssetActivity::class.java)
        // Only the group headings carry R.id.text; the selectable types lack it, so mapNotNull
        // yields just the four headings.
        val types = add.findViewById<RecyclerView>(R.id.assetTypeRecycler).rows()
        assertEquals(listOf("资产账户", "信用账户", "充值账户", "投资账户"), types.mapNotNull { it.findViewById<TextView>(R.id.text)?.text?.toString() })
        types[2].performClick() // 储蓄卡
        val edit = follow(add, EditAssetActivity::class.java)
        assertEquals("储蓄卡", edit.text(R.id.assetTypeText))
        // Choosing a bank replaces the type label 储蓄卡 with the bank's name.
        edit.findViewById<RecyclerView>(R.id.choose_bank_recycler).row(2).performClick()
        assertEquals("工商银行", edit.text(R.id.assetTypeText))
        edit.findViewById<EditText>(R.id.nameText).setText("工资卡")
        edit.findViewById<EditText>(R.id.remarkText).setText("发工资")
        edit.findViewById<View>(R.id.amountView).performClick()
        keypad(edit, "100")
        assertEquals("￥100.00", edit.text(R.id.assetText))
        edit.findViewById<View>(R.id.saveText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals("叮咚，工资卡资产创建成功~", ShadowToast.getTextOfLatestToast())

        // single() also asserts that the new asset is the only one stored.
        val stored = db().assetsDao().getAssetsList(false).single()
        // The bank is stored as name and the typed name as accountName, with type 2 for this
        // choice.
        assertEquals(listOf("工商银行", "工资卡", "发工资", "100", 2), listOf(stored.name, stored.accountName, stored.remark, stored.amount, stored.type))
        val opening = db().billDao().getBillListWithAssets(stored.id)!!.single()
        // A non-zero opening balance is written as an income bill in 余额调整 whose remark quotes the
        // amount.
        assertEquals(listOf("余额调整", "100", false, "账户创建金额￥100"), listOf(opening.categoryName, opening.search, opening.isExpense, opening.remark))
        assertEquals("工资卡", server("assert").single()["accountName"].asString)
        // The opening bill reaches the server too, matched by its uuid.
        assertEquals("100", serverBill(opening.uuid)!!["search"].asString)
        TestSupport.waitUntil { main.text(R.id.assetAmount) == "￥100.00" }
    }

    @Test
    fun editedBalanceStoresAssetAndAdjustmentBill() {
        lateinit var cash: Assets
        val main = startApp { cash = asset(1, "现金", "钱包", bill("100", false, "余额调整", 0)) }
        val detail = openDetail(main)
        detail.findViewById<View>(R.id.editText).performClick()
        val edit = follow(detail, EditAssetActivity::class.java)
        assertEquals("钱包", edit.findViewById<EditText>(R.id.nameText).text.toString())
        edit.findViewById<View>(R.id.amountView).performClick()
        keypad(edit, "80")
        edit.findViewById<View>(R.id.saveText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals("呦吼，保存成功~", ShadowToast.getTextOfLatestToast())
        val adjust = db().billDao().getBillListWithAssets(cash.id)!!.single { it.isExpense }
        // Lowering the balance from 100 to 80 adds an expense of 100 - 80 = 20.00, while the asset
        // stores the typed 80 as its amount.
        assertEquals(listOf("余额调整", "20.00", "余额从￥100.00调整为￥80"), listOf(adjust.categoryName, adjust.search, adjust.remark))
        assertEquals("80", db().assetsDao().queryAssetsById(cash.id)!!.amount)
        TestSupport.waitUntil { serverBill(adjust.uuid) != null }
        TestSupport.waitUntil { top(detail).text(R.id.assetAmount) == "￥80.00" }
    }

    @Test
    fun deleteAssetKeepingOrDeletingItsBills() {
        val lunch = bill("30", true)
        val taxi = bill("12", true, "交通", 4)
        lateinit var cash: Assets
        lateinit var card: Assets
        val main = startApp {
            cash = asset(1, "现金", "钱包", bill("100", false, "余额调整", 0), lunch)
            card = asset(11, "信用卡", "招行卡", taxi)
            // Both bills are uploaded first, so the later server checks can see their assetsId and
            // isDelete change.
            runBlocking { BillRepo.postListServer(listOf(lunch, taxi)) }
        }

        // 钱包: the default keeps its bills, which move to 不计入账户 here and on the server.
        deleteFromDetail(main, 1, deleteBills = false)
        val kept = db().billDao().queryBillByUUID(lunch.uuid)!!
        // The kept bill is unlinked: assetsId 0, the 不计入账户 name, and not deleted.
        assertEquals(listOf(0, "不计入账户", false), listOf(kept.assetsId, kept.assetsName, kept.isDelete))
        TestSupport.waitUntil { serverBill(lunch.uuid)!!["assetsId"].asInt == 0 }
        assertEquals("不计入账户", serverBill(lunch.uuid)!!["assetsName"].asString)
        assertNull(db().assetsDao().queryAssetsById(cash.id))
        // Locally the asset is gone, while the server keeps it, found by the local id, with
        // isDelete true.
        TestSupport.waitUntil { server("assert").any { it["id"].asInt == cash.id && it["isDelete"].asBoolean } }

        // 招行卡: ticking the option deletes its bills too.
        deleteFromDetail(main, 1, deleteBills = true)
        assertTrue(deleted(taxi))
        TestSupport.waitUntil { serverBill(taxi.uuid)!!["isDelete"].asBoolean }
        assertNull(db().assetsDao().queryAssetsById(card.id))
        // With no assets left, the total shows ￥0 without decimals.
        TestSupport.waitUntil { main.text(R.id.assetAmount) == "￥0" }
    }

    /**
     * Walks the full delete path: the detail page, 编辑, the delete icon and the confirmation
     * dialog.
     */
    private fun deleteFromDetail(main: MainActivity, pos: Int, deleteBills: Boolean) {
        val detail = openDetail(main, pos)
        detail.findViewById<View>(R.id.editText).performClick()
        val edit = follow(detail, EditAssetActivity::class.java)
        edit.findViewById<View>(R.id.deleteAssetImg).performClick()
        val d = dialog(edit)
        // selectImg2 is the option that deletes the asset's bills too; leaving it unticked keeps
        // them.
        if (deleteBills) d.findViewById<View>(R.id.selectImg2).performClick()
        d.findViewById<View>(R.id.sureText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        // The detail page still shows the deleted asset, so it is closed and the next openDetail
        // starts from the home screen.
        detail.finish()
    }

    @Test
    fun assetDetailBalancePeriodTotalsBillsAndPeriods() {
        val now = Calendar.getInstance()
        // Setting day 15 before going back a month avoids month-end overflow: from the 31st, a
        // plain month subtraction would land on a day the earlier month may not have.
        val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -1) }
        val main = startApp {
            // This month has 100 income and 30 expense, and last month has 10 expense, so the
            // balance is 100 - 30 - 10 = 60.
            asset(1, "现金", "钱包", bill("100", false, "工资", -1), bill("30", true), bill("10", true, "交通", 4, lastMonth.timeInMillis))
        }
        val detail = openDetail(main)
        assertEquals("钱包", detail.text(R.id.assetName))
        assertEquals("${now[Calendar.MONTH] + 1}月", detail.text(R.id.tv_time_month))
        assertEquals(listOf("￥60.00", "￥30.00", "￥100.00"), top(detail).let { listOf(it.text(R.id.assetAmount), it.text(R.id.expensesText), it.text(R.id.incomeText)) })
        val rows = detailList(detail).rows()
        // The month's 结余 is income minus expense: 100 - 30 = 70.
        assertEquals("结余￥70.00", rows[1].text(R.id.countText))
        // Both bills share the current time, so they are compared as a set and may appear in
        // either order.
        assertEquals(setOf("工资", "餐饮"), setOf(rows[2].text(R.id.categoryText), rows[3].text(R.id.categoryText)))
        assertEquals("没有更多数据啦", rows.last().text(R.id.noMoreCount))

        detail.findViewById<View>(R.id.previousImg).performClick()
        // The previous month holds only the 10 expense, so its income reads ￥0.00.
        TestSupport.waitUntil { top(detail).text(R.id.expensesText) == "￥10.00" }
        assertEquals("${lastMonth[Calendar.MONTH] + 1}月", detail.text(R.id.tv_time_month))
        assertEquals("￥0.00", top(detail).text(R.id.incomeText))
        // The period picker opens on the months, with the tab to the years.
        detail.findViewById<View>(R.id.tv_time_month).performClick()
        assertEquals(View.VISIBLE, dialog(detail).findViewById<View>(R.id.yearText).visibility)
        dialog(detail).dismiss()
        detail.findViewById<View>(R.id.yearTitle).performClick()
        // The year view counts both months when last month falls in this year, 30 + 10 = 40. In
        // January it shows last year, which holds only the 10.
        val yearExpense = if (lastMonth[Calendar.YEAR] == now[Calendar.YEAR]) "￥40.00" else "￥10.00"
        TestSupport.waitUntil { top(detail).text(R.id.expensesText) == yearExpense }
    }

    @Test
    fun recordIntoThisAssetThroughChat() {
        lateinit var cash: Assets
        val main = startApp { cash = asset(1, "现金", "钱包") }
        val detail = openDetail(main)
        top(detail).findViewById<View>(R.id.gotoAccountText).performClick()
        val chatIntent = next(detail, ChatActivity::class.java)
        // The record button hands the asset's id to ChatActivity as ParamAssetId, with -1 as the
        // fallback.
        assertEquals(cash.id, chatIntent.getIntExtra(ChatActivity.ParamAssetId, -1))
        val chat = open(ChatActivity::class.java, chatIntent)
        // Switches the chat to keyboard input before typing.
        chat.findViewById<View>(R.id.iv_keyboard).performClick()
        chat.findViewById<EditText>(R.id.et_input).apply { setText("午饭25元") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        TestSupport.waitUntil { db().billDao().getBillListWithAssets(cash.id)!!.isNotEmpty() }
        // BigDecimal normalises the stored amount, so 25, 25.0 and 25.00 all compare as "25".
        assertEquals("25", db().billDao().getBillListWithAssets(cash.id)!!.single().search?.let { BigDecimal(it).stripTrailingZeros().toPlainString() })
    }

    @Test
    fun tapEditsLongPressDeletesABill() {
        val lunch = bill("30", true)
        val main = startApp { asset(1, "现金", "钱包", lunch) }
        val detail = openDetail(main)
        // Row 0 is the summary card and row 1 the 结余 row, so the bill itself is row 2.
        val row = detailList(detail).row(2)
        assertEquals("餐饮", row.text(R.id.categoryText))
        row.performClick()
        // A tap starts AccountActivity with the bill as a Parcelable extra under "bill".
        assertEquals(lunch.uuid, next(detail, AccountActivity::class.java).getParcelableExtra<Bill>("bill")!!.uuid)

        row.performLongClick()
        dialog(detail).findViewById<View>(R.id.tv_sure).performClick()
        // Once the bill is deleted, only the summary card and one other row remain, so itemCount
        // drops to 2.
        TestSupport.waitUntil { detailList(detail).adapter!!.itemCount == 2 }
        assertTrue(deleted(lunch))
        TestSupport.waitUntil { serverBill(lunch.uuid)?.get("isDelete")?.asBoolean == true }
        // The bill must also leave getSyncBill(false), the list the tests treat as not yet synced.
        TestSupport.waitUntil { db().billDao().getSyncBill(false).none { it.uuid == lunch.uuid } }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun transferWithFeeDateRemarkThenViewEditDelete() {
        lateinit var card: Assets
        val main = startApp {
            asset(1, "现金", "钱包", bill("100", false, "余额调整", 0))
            card = asset(11, "信用卡", "招行卡", bill("200", true))
        }
        TestSupport.openAddBillPage() // once opened, the rates give the transfer pages their currency symbol
        val detail = openDetail(main)
        top(detail).findViewById<View>(R.id.transferImg).performClick()
        val transfer = follow(detail, TransferActivity::class.java)
        assertEquals("现金", transfer.text(R.id.firstAssetName))
        transfer.findViewById<View>(R.id.secondAssetView).performClick()
        val choose = dialog(transfer).findViewById<RecyclerView>(R.id.recycler)
        // The picker labels rows with the type name 信用卡, not the account name 招行卡.
        assertEquals("信用卡", choose.row(0).text(R.id.assetName))
        choose.row(0).performClick()
        assertEquals("信用卡", transfer.text(R.id.secondAssetName))
        transfer.findViewById<View>(R.id.firstTransferText).performClick()
        keypad(transfer, "50")
        transfer.findViewById<View>(R.id.commissionView).performClick()
        keypad(transfer, "2")
        // Day 1 is picked, or day 2 when today is the 1st, so the chosen day always differs from
        // today.
        val day = if (Calendar.getInstance()[Calendar.DAY_OF_MONTH] == 1) 2 else 1
        transfer.findViewById<View>(R.id.dateText).performClick()
        pickDay(transfer, day)
        val cal = Calendar.getInstance()
        // The date reads year.month.day, with the month and day padded to two digits.
        assertEquals("%d.%02d.%02d".format(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, day), transfer.text(R.id.dateText))
        transfer.findViewById<EditText>(R.id.remarkText).setText("还信用卡")
        transfer.findViewById<View>(R.id.transferText).performClick()
        TestSupport.waitUntil { transfer.isFinishing }

        // Both balances change: 钱包 100 - 50 - 2, 招行卡 -200 + 50.
        TestSupport.waitUntil { top(detail).text(R.id.assetAmount) == "￥48.00" }
        // A transfer writes categoryId 0 bills. Leaving out 余额调整 keeps the outgoing 内部转账 bill, the
        // incoming bill and the 手续费 bill.
        val bills = db().billDao().getBillList(false).filter { it.categoryId == 0 && it.categoryName != "余额调整" }
        assertEquals(3, bills.size)
        // The one income bill is the incoming side, on the card.
        assertEquals(listOf(card.id), bills.filter { !it.isExpense }.map { it.assetsId })
        assertTrue(bills.all { it.remark == "还信用卡" && Calendar.getInstance().apply { timeInMillis = it.fDate }[Calendar.DAY_OF_MONTH] == day })
        // Waits until each of the three bills is on the server with a non-null correlation field.
        bills.forEach { b -> TestSupport.waitUntil { serverBill(b.uuid)?.get("correlation")?.isJsonNull == false } }
        // The card's row now reads -200 + 50 = -150.
        assertEquals("-￥150.00", assetsTab(main).let { TestSupport.settle(300); it.row(2).text(R.id.countText) })

        // The transfer's row opens its detail.
        val out = bills.single { it.isExpense && it.categoryName == "内部转账" }
        val rows = detailList(detail).rows()
        // The transfer row is found by its amount text. Its category line shows the remark, and
        // its remark line the 内部转账 label.
        val row = rows.first { it.findViewById<TextView>(R.id.countText)?.text == "-￥50.00" }
        assertEquals(listOf("还信用卡", "内部转账"), listOf(row.text(R.id.categoryText), row.text(R.id.remarkText)))
        TestSupport.waitUntil { row.text(R.id.accountText) == "转出钱包>转入招行卡" }
        row.performClick()
        val info = follow(detail, TransferDetailActivity::class.java)
        TestSupport.waitUntil { info.text(R.id.amountText) == "￥50.00" }
        assertEquals(listOf("钱包", "招行卡", "￥2.00", "还信用卡"),
            listOf(info.text(R.id.firstAssetsName), info.text(R.id.secondAssetsName), info.text(R.id.commissionAmount), info.text(R.id.remarkText)))

        // 编辑 opens the transfer filled in; a new amount updates the same bills, and a zero fee deletes the fee's.
        info.findViewById<View>(R.id.editText).performClick()
        val again = follow(info, TransferActivity::class.java)
        TestSupport.waitUntil { again.text(R.id.secondAssetName) == "信用卡" }
        assertEquals("还信用卡", again.findViewById<EditText>(R.id.remarkText).text.toString())
        again.findViewById<View>(R.id.firstTransferText).performClick()
        dialog(again) // the keypad opens on the stored 50.00, written plainly
        assertEquals("50", again.findViewById<EditText>(R.id.firstTransferAmount).text.toString())
        // 60 replaces the amount, and the next keypad sets the fee to 0.
        keypad(again, "60")
        again.findViewById<View>(R.id.commissionView).performClick()
        keypad(again, "0")
        again.findViewById<View>(R.id.transferText).performClick()
        TestSupport.waitUntil { again.isFinishing }
        // The outgoing bill keeps its uuid and now holds 60.00.
        assertEquals("60.00", db().billDao().queryBillByUUID(out.uuid)!!.search)
        TestSupport.waitUntil { info.text(R.id.amountText) == "￥60.00" }
        assertTrue(deleted(bills.single { it.categoryName == "手续费" }))
        // 100 - 60 with no fee leaves 40.
        TestSupport.waitUntil { top(detail).text(R.id.assetAmount) == "￥40.00" }

        // 删除 removes all three bills, here and on the server.
        info.findViewById<View>(R.id.deleteText).performClick()
        dialog(info).findViewById<View>(R.id.tv_sure).performClick()
        TestSupport.waitUntil { info.isFinishing }
        assertTrue(bills.all { deleted(it) })
        bills.forEach { b -> TestSupport.waitUntil { serverBill(b.uuid)!!["isDelete"].asBoolean } }
        // With all three bills deleted, the balance returns to the opening 100.
        TestSupport.waitUntil { top(detail).text(R.id.assetAmount) == "￥100.00" }
    }

    @Test
    fun rules_zeroOpeningNeedsNoBillAndAFourthAssetIsRefused() {
        val main = startApp {
            asset(1, "现金", "钱包")
            asset(11, "信用卡", "招行卡")
        }
        val list = assetsTab(main)
        list.row(0).findViewById<View>(R.id.addBg).performClick()
        val add = follow(main, AddAssetActivity::class.java)
        add.findViewById<RecyclerView>(R.id.assetTypeRecycler).row(4).performClick() // 支付宝
        val edit = follow(add, EditAssetActivity::class.java)
        // Saves with neither a name nor an amount typed.
        edit.findViewById<View>(R.id.saveText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        // No name falls back to the type's name; a zero opening balance writes no bill.
        assertEquals("叮咚，支付宝资产创建成功~", ShadowToast.getTextOfLatestToast())
        val alipay = db().assetsDao().getAssetsList(false).single { it.type == 4 }
        assertEquals("支付宝", alipay.accountName)
        assertTrue(db().billDao().getBillListWithAssets(alipay.id)!!.isEmpty())

        // Three assets give five rows once the header and trailing row are counted, so the next
        // tap sees the list up to date.
        TestSupport.waitUntil { list.adapter!!.itemCount == 5 }
        list.row(0).findViewById<View>(R.id.addBg).performClick()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "新建更多资产账户后续开放" }
        // Drains every started intent, stopping at the first null, and checks that none opened
        // AddAssetActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == AddAssetActivity::class.java.name })
    }

    @Test
    fun errors_refusedUploadStillStoresAssetAndOpeningBillUnsynced() {
        val main = startApp()
        // The working token is kept so it can be put back before the server is queried.
        val token = Configs.instance.decodeString("ttjz_accessToken")
        assetsTab(main).row(0).findViewById<View>(R.id.addBg).performClick()
        val add = follow(main, AddAssetActivity::class.java)
        add.findViewById<RecyclerView>(R.id.assetTypeRecycler).row(1).performClick() // 现金
        val edit = follow(add, EditAssetActivity::class.java)
        edit.findViewById<View>(R.id.amountView).performClick()
        keypad(edit, "50")
        Configs.instance.encode("ttjz_accessToken", "stale") // the server now refuses every upload
        edit.findViewById<View>(R.id.saveText).performClick()
        TestSupport.waitUntil { edit.isFinishing }
        assertEquals("叮咚，现金资产创建成功~", ShadowToast.getTextOfLatestToast())
        // getSyncAssets(false) returns the unsynced assets, and single() shows the new asset is
        // stored in spite of the refusal.
        val cash = db().assetsDao().getSyncAssets(false).single()
        assertEquals(listOf("50", false), db().billDao().getBillListWithAssets(cash.id)!!.single().let { listOf(it.search, it.isSync) })
        // The working token is restored first, so the query succeeds and shows the server holds no
        // asset.
        Configs.instance.encode("ttjz_accessToken", token)
        assertTrue(server("assert").isEmpty())
    }

    @Test
    fun rules_transferRefusesMissingAssetZeroAmountAndDoubleTaps() {
        val main = startApp {
            asset(1, "现金", "钱包", bill("100", false, "余额调整", 0))
            asset(11, "信用卡", "招行卡")
        }
        val detail = openDetail(main)
        top(detail).findViewById<View>(R.id.transferImg).performClick()
        val transfer = follow(detail, TransferActivity::class.java)
        val send = transfer.findViewById<View>(R.id.transferText)
        send.performClick()
        assertEquals("哎呀，请选择要转入的资产账户~", ShadowToast.getTextOfLatestToast())
        // A second tap right away gets the too-fast toast instead of the missing-asset check.
        send.performClick()
        assertEquals("哎呀，点太快啦~", ShadowToast.getTextOfLatestToast())
        transfer.findViewById<View>(R.id.secondAssetView).performClick()
        dialog(transfer).findViewById<RecyclerView>(R.id.recycler).row(0).performClick()
        // Sleeps 1100 ms so the next tap is no longer treated as too fast and reaches the amount
        // check.
        Thread.sleep(1100)
        send.performClick()
        assertEquals("哎呀，转账金额要大于0哦", ShadowToast.getTextOfLatestToast())
        // No refused attempt may leave a 内部转账 bill behind.
        assertTrue(db().billDao().getBillList(false).none { it.categoryName == "内部转账" })
    }

    /** Taps [day] of the current month in the open date picker. */
    private fun pickDay(activity: FragmentActivity, day: Int) {
        val d = dialog(activity)
        val pager = d.findViewById<ViewPager>(R.id.dayViewPager)
        val label = "%02d".format(day)
        // The pager keeps several month pages as children, and the one whose DayAdapter holds the
        // current month and year is taken.
        val page = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.dayRecycler) }
            .first { (it.adapter as DayAdapter).let { a -> a.month == Calendar.getInstance()[Calendar.MONTH] && a.year == Calendar.getInstance()[Calendar.YEAR] } }
        // The first seven cells are skipped, and the day is matched by its two-digit label, e.g. 1
        // is "01".
        page.rows().drop(7).first { it.text(R.id.dayText) == label }.performClick()
        // Waits for the picker to close, so the chosen date is applied before the caller reads it.
        TestSupport.waitUntil { !d.isShowing }
    }
}
