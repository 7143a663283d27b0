/*
 * Drives bill import from start to end under Robolectric. A CSV reaches SplashActivity through a
 * SEND or VIEW intent, and FileReceiveActivity shows its name and size. Uploading it leads to
 * InputBillActivity with the parsed rows, which are then edited, selected and stored. Category
 * creation, syncing and the import manager are checked in the local database and through the
 * server API. Robolectric only records started activities, so the helpers read each intent with
 * next and launch it themselves. dialog and clickText wait for dialogs by fragment tag and click
 * views by their shown text.
 */
package com.raldador.aibookkeeping.importbill

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.file_receive.FileReceiveActivity
import com.raldador.aibookkeeping.ui.input_bill.InputBillActivity
import com.raldador.aibookkeeping.ui.input_bill.InputBillCourseActivity
import com.raldador.aibookkeeping.ui.input_manager.InputManagerActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.web.WebComActivity
import com.raldador.aibookkeeping.utils.Configs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.UUID

/** Another app's file share: serves files of the cache dir under content://test.files/<name>. */
class SharedFiles : ContentProvider() {
    /**
     * Returning true reports the provider as ready.
     */
    override fun onCreate() = true
    /**
     * Answers only the display-name column, filled from the Uri's last segment. That is the name
     * the receive screen is expected to show.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    /**
     * Opens the named file from the cache dir read-only. A missing file makes
     * ParcelFileDescriptor.open throw FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "text/csv"
    /**
     * The share is read-only: insert, delete and update change nothing.
     */
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ImportBillTest {
    /**
     * A header and three rows over two days: expenses of 25.50 and 4.5 (total 30.00) and one
     * income of 1000.
     */
    private val csv = "交易时间,分类,收/支,金额,备注\n" +
        "2024-03-05 12:30:00,餐饮,支出,25.50,午饭\n" +
        "2024-03-05 18:00:00,交通,支出,4.5,地铁\n" +
        "2024-03-06 09:00:00,工资,收入,1000,三月工资\n"

    @Before
    fun setUp() {
        TestSupport.resetApp()
        TestSupport.agreePrivacy()
        // A new umid per test keeps server-side lists, such as the imports read with single()
        // below, apart from earlier tests.
        Configs.instance.encode("umid", "import-" + UUID.randomUUID()) // a fresh visitor per test
    }

    /** A CSV shared from another app (SEND, content: Uri) is copied in, shown and parsed by the server. */
    @Test
    fun sharedCsvIsCopiedShownAndUploaded() {
        file("微信账单.csv", csv)
        // Registers SharedFiles under the authority used in the Uri below.
        Robolectric.setupContentProvider(SharedFiles::class.java, "test.files")
        val share = Intent(Intent.ACTION_SEND).setType("text/csv")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://test.files/微信账单.csv"))
        val receive = shareToSplash(share)
        assertEquals("微信账单.csv", text(receive, R.id.fileName))
        // The size is the UTF-8 byte count followed by "b". Each Chinese character counts as three
        // bytes, so this differs from csv.length.
        assertEquals("${csv.toByteArray().size}b", text(receive, R.id.fileSize))
        receive.findViewById<View>(R.id.inputText).performClick()
        next(receive, InputBillActivity::class.java)
        // The parse result reaches InputBillActivity through MyApplication.inputBillInfo.
        val info = MyApplication.inputBillInfo!!
        assertEquals("微信账单.csv", info.fileInfo?.fileName)
        // Category names come in CSV row order.
        assertEquals(listOf("餐饮", "交通", "工资"), info.list!!.map { it.categoryName })
    }

    /** Opened file: Uri is copied too; a file the server can't read shows its error and opens nothing. */
    @Test
    fun unreadableFileShowsTheServerError() {
        // Content whose header has none of the bill columns.
        val src = file("notes.csv", "hello,world\n1,2\n")
        val receive = shareToSplash(Intent(Intent.ACTION_VIEW, Uri.fromFile(src)))
        assertEquals("notes.csv", text(receive, R.id.fileName))
        receive.findViewById<View>(R.id.inputText).performClick()
        TestSupport.waitUntil { ShadowToast.showedToast("没有从文件里读到账单，请上传微信或支付宝导出的账单文件") }
        // A null nextStartedActivity means the upload opened no screen.
        assertEquals(null, shadowOf(receive).nextStartedActivity)
    }

    /** The parsed bills are listed; select none / all and one row update the totals. */
    @Test
    fun parsedBillsAreListedWithTotals() {
        val bill = importScreen(csv)
        assertEquals(listOf("餐饮", "交通", "工资"), rowTexts(bill, R.id.categoryText))
        // Rows show a sign, ￥, two decimals and a thousands separator, so 4.5 becomes -￥4.50 and
        // 1000 becomes +￥1,000.00. The summary line below has no separator.
        assertEquals(listOf("-￥25.50", "-￥4.50", "+￥1,000.00"), rowTexts(bill, R.id.countText))
        assertEquals("提示本次选中支出2笔，合计￥30.00；收入共1笔，合计￥1000.00。", text(bill, R.id.allText))
        // Every row starts selected, so the button offers to deselect all.
        assertEquals("取消全选", text(bill, R.id.selectAllText))
        bill.findViewById<View>(R.id.selectAllText).performClick()
        assertEquals("提示本次选中支出0笔，合计￥0.00；收入共0笔，合计￥0.00。", text(bill, R.id.allText))
        assertEquals("全选", text(bill, R.id.selectAllText))
        bill.findViewById<View>(R.id.selectAllText).performClick()
        // Index 1 is the 4.5 bill, because rows skips the day titles. Deselecting it leaves one
        // expense of 25.50, and the button goes back to 全选 because not all rows are selected.
        rows(bill)[1].findViewById<View>(R.id.selectImg).performClick()
        assertEquals("提示本次选中支出1笔，合计￥25.50；收入共1笔，合计￥1000.00。", text(bill, R.id.allText))
        assertEquals("全选", text(bill, R.id.selectAllText))
    }

    /** A row is edited (category, amount, remark), then all rows of its old category follow. */
    @Test
    fun editOneRowThenAllRowsOfItsCategory() {
        // The second row is given the same category as the first, so the notice has another 餐饮 row
        // to report.
        val bill = importScreen(csv.replace("交通,支出,4.5,地铁", "餐饮,支出,4.5,晚饭"))
        rows(bill)[0].performClick()
        val edit = dialog(bill, "EditInputBillDialog")
        // view1 opens the category chooser and view2 the amount keyboard.
        edit.findViewById<View>(R.id.view1).performClick()
        clickText(dialog(bill, "ChooseCategoryDialog"), "购物")
        edit.findViewById<View>(R.id.view2).performClick()
        val keys = dialog(bill, "KeyboardDialog")
        repeat(4) { keys.findViewById<View>(R.id.deleteImg).performClick() }
        listOf(R.id.num3, R.id.num0, R.id.completeText).forEach { keys.findViewById<View>(it).performClick() }
        // Waits for the keyboard to close before the remark is set on the edit dialog.
        TestSupport.waitUntil { !keys.isShowing }
        edit.findViewById<EditText>(R.id.remarkText).setText("聚会")
        edit.findViewById<View>(R.id.sureText).performClick()
        val notice = dialog(bill, "InputNoticeDialog")
        assertTrue(notice.findViewById<TextView>(R.id.content).text.contains("有1笔记录的关联分类是餐饮"))
        // the totals follow the edited amount at once
        assertEquals("提示本次选中支出2笔，合计￥34.50；收入共1笔，合计￥1000.00。", text(bill, R.id.allText))
        // Change-all gives the other old-category row the new category only. Its 4.5 amount and 晚饭
        // remark stay.
        notice.findViewById<View>(R.id.changeAllText).performClick()
        TestSupport.waitUntil { rowTexts(bill, R.id.categoryText) == listOf("购物", "购物", "工资") }
        assertEquals(listOf("-￥30.00", "-￥4.50", "+￥1,000.00"), rowTexts(bill, R.id.countText))
        assertEquals("聚会", rowTexts(bill, R.id.remarkText)[0])
        bill.findViewById<View>(R.id.inputText).performClick()
        TestSupport.waitUntil { bill.isFinishing }
        // search keeps the amount as entered, so the edited bill reads 30, not 30.00.
        val stored = AppDatabase.getDatabase().billDao().getBillList().sortedBy { it.fDate }
        assertEquals(listOf("购物 30 聚会", "购物 4.5 晚饭", "工资 1000 三月工资"),
            stored.map { "${it.categoryName} ${it.search} ${it.remark}" })
    }

    /** Unmatched categories are created (a long name cut to 4), the bills stored on the account picked for them, synced and the import confirmed. */
    @Test
    fun unmatchedCategoriesAreCreatedAndTheImportConfirmed() {
        // Two categories the user lacks and one they have. The lambda adds an asset once logged
        // in, before the upload.
        val bill = importScreen("交易时间,分类,收/支,金额,备注\n" +
            "2024-03-05 12:30:00,园艺,支出,12,\n" +
            "2024-03-06 10:00:00,登山装备租赁,支出,80,\n" +
            "2024-03-06 11:00:00,餐饮,支出,20,午饭\n") {
            // Inserted after login, so the asset lands in the database that getDatabase returns
            // for the logged-in user.
            AppDatabase.getDatabase().assetsDao().insertAssets(Assets(name = "零钱", icon = "assets_icon3", accountName = "零钱小金库", type = 3))
        }
        // The account is picked on one row, then for every row (同类都改).
        rows(bill)[0].performClick()
        val edit = dialog(bill, "EditInputBillDialog")
        // view4 opens the asset chooser.
        edit.findViewById<View>(R.id.view4).performClick()
        clickText(dialog(bill, "ChooseAssetsDialog"), "零钱小金库")
        edit.findViewById<View>(R.id.sureText).performClick()
        val notice = dialog(bill, "InputNoticeDialog")
        // the two other bills, not the day titles between them
        assertTrue(notice.findViewById<TextView>(R.id.content).text.contains("有2笔记录的关联资产是不计入账户"))
        notice.findViewById<View>(R.id.changeAllText).performClick()
        TestSupport.waitUntil { rowTexts(bill, R.id.accountText).all { it.contains("零钱小金库") } }
        bill.findViewById<View>(R.id.inputText).performClick()
        // The first notice lists the unmatched names. Its second button leads to a second notice
        // whose first button confirms the import.
        val first = dialog(bill, "InputNoticeDialog2")
        assertEquals(setOf("园艺", "登山装备租赁"), texts(first.findViewById(R.id.recycler), R.id.categoryName).toSet())
        first.findViewById<View>(R.id.secletSecond).performClick()
        TestSupport.waitUntil { !first.isShowing }
        val second = dialog(bill, "InputNoticeDialog2")
        assertEquals("确认导入", second.findViewById<TextView>(R.id.selectFirst).text.toString())
        second.findViewById<View>(R.id.selectFirst).performClick()
        TestSupport.waitUntil { bill.isFinishing }
        // The screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(bill).resultCode)
        assertTrue(ShadowToast.showedToast("叮咚，账单导入成功~"))
        val stored = AppDatabase.getDatabase().billDao().getBillList()
        // 登山装备租赁 is stored as 登山装备: a new category's name keeps its first four characters.
        assertEquals(setOf("园艺", "登山装备", "餐饮"), stored.map { it.categoryName }.toSet())
        assertTrue(stored.all { it.isSync && it.assetsName == "零钱小金库" })
        val created = listOf("园艺", "登山装备").map { AppDatabase.getDatabase().categoryDao().getCategoryByName(it).single() }
        // Each created category's id is the categoryId of the bill that uses it.
        assertEquals(created.map { it.id }, created.map { c -> stored.single { it.categoryName == c.name }.categoryId })
        val serverCategories = runBlocking { HttpMethods.api.getUserCategory(json("{\"startTime\":0,\"page\":1}")) }.info!!.list!!
        // The server holds the created categories under the same ids and names.
        assertEquals(created.map { "${it.id} ${it.name}" }, created.map { c -> serverCategories.single { it.name == c.name }.let { "${it.id} ${it.name}" } })
        val server = runBlocking { HttpMethods.api.getUserBill(json("{\"startTime\":0,\"page\":1}")) }.info!!.list!!
        assertEquals(stored.map { it.uuid }.toSet(), server.map { it.uuid }.toSet())
        val imports = runBlocking { HttpMethods.api.getFileInfo(json("{\"startTime\":0,\"page\":1}")) }.info!!
        // One import record for three bills, whose uuids match the stored bills.
        assertEquals(3, imports.single().count)
        assertEquals(stored.map { it.uuid }.toSet(), imports.single().uuids!!.toSet())
    }

    /** Nothing selected is refused; unmatched names can be mapped to a category or folded into "其它". */
    @Test
    fun unmatchedNamesMappedOrFoldedIntoOther() {
        val bill = importScreen("交易时间,分类,收/支,金额,备注\n" +
            "2024-03-05 12:30:00,园艺,支出,12,\n" +
            "2024-03-06 10:00:00,登山装备租赁,支出,80,\n")
        // Deselecting all and importing is refused with a toast. Selecting all again lets the
        // import go on.
        bill.findViewById<View>(R.id.selectAllText).performClick()
        bill.findViewById<View>(R.id.inputText).performClick()
        assertTrue(ShadowToast.showedToast("哎呀，请选择你要导入的账单"))
        bill.findViewById<View>(R.id.selectAllText).performClick()
        bill.findViewById<View>(R.id.inputText).performClick()
        val notice = dialog(bill, "InputNoticeDialog2")
        // Tapping an unmatched name opens the category chooser. Mapping 园艺 to 购物 drops it from the
        // notice's list.
        clickText(notice, "园艺")
        clickText(dialog(bill, "ChooseCategoryDialog"), "购物")
        TestSupport.waitUntil { texts(notice.findViewById(R.id.recycler), R.id.categoryName) == listOf("登山装备租赁") }
        notice.findViewById<View>(R.id.selectFirst).performClick()
        TestSupport.waitUntil { bill.isFinishing }
        assertEquals(listOf("购物 12", "其它 80"),
            AppDatabase.getDatabase().billDao().getBillList().sortedBy { it.fDate }.map { "${it.categoryName} ${it.search}" })
        assertTrue(AppDatabase.getDatabase().categoryDao().getCategoryByName("登山装备").isEmpty())
    }

    /** The chat's import button opens the tutorial screen, which links the guide and the import manager. */
    @Test
    fun chatOpensTheImportTutorial() {
        val chat = TestSupport.launch(ChatActivity::class.java).get()
        chat.findViewById<View>(R.id.btn_input_bill).performClick()
        // The tutorial screen is launched from the intent the chat started.
        val course = TestSupport.launch(InputBillCourseActivity::class.java, next(chat, InputBillCourseActivity::class.java)).get()
        assertEquals("账单导入", course.findViewById<TextView>(R.id.titleText).text.toString())
        course.findViewById<View>(R.id.courseText).performClick()
        val guide = next(course, WebComActivity::class.java)
        assertEquals("账单导入", guide.getStringExtra("title"))
        // The guide's url ends with the input-bill-course path.
        assertTrue(guide.getStringExtra("url")!!.endsWith("input-bill-course"))
        course.findViewById<View>(R.id.subtitleText).performClick()
        next(course, InputManagerActivity::class.java)
    }

    /** The import manager lists the import and deletes it with its bills, here and on the server. */
    @Test
    fun importManagerDeletesAnImportWithItsBills() {
        val bill = importScreen(csv)
        bill.findViewById<View>(R.id.inputText).performClick()
        TestSupport.waitUntil { bill.isFinishing }
        val course = TestSupport.launch(InputBillCourseActivity::class.java).get()
        course.findViewById<View>(R.id.subtitleText).performClick()
        val manager = TestSupport.launch(InputManagerActivity::class.java, next(course, InputManagerActivity::class.java)).get()
        val list = manager.findViewById<RecyclerView>(R.id.recycler)
        // importScreen always writes bills.csv, so that is the name the manager lists.
        TestSupport.waitUntil { texts(list, R.id.fileName) == listOf("bills.csv") }
        assertEquals(listOf("共3笔"), texts(list, R.id.fileSize))
        list.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        val confirm = dialog(manager, "ConfirmDialog")
        assertTrue(confirm.findViewById<TextView>(R.id.content).text.contains("同时删除导入的3笔账单"))
        confirm.findViewById<View>(R.id.tv_sure).performClick()
        TestSupport.waitUntil { texts(list, R.id.fileName).isEmpty() }
        val dao = AppDatabase.getDatabase().billDao()
        // getBillList(true) sees the three rows and getBillList(false) none: the bills are kept as
        // deleted, not removed.
        TestSupport.waitUntil { dao.getBillList(true).size == 3 && dao.getBillList(false).isEmpty() }
        assertTrue(AppDatabase.getDatabase().fileInfoDao().getFileInfoList(false).isEmpty())
        val imports = runBlocking { HttpMethods.api.getFileInfo(json("{\"startTime\":0,\"page\":1}")) }.info!!
        // The server's import record is marked deleted.
        assertTrue(imports.single().isDelete)
        val token = Configs.instance.decodeString("ttjz_accessToken")
        TestSupport.launch(SplashActivity::class.java) // the next start refreshes the token and uploads the deleted bills
        // Waits for the token to change, then polls the server until three of its bills are marked
        // deleted.
        TestSupport.waitUntil { Configs.instance.decodeString("ttjz_accessToken") != token }
        TestSupport.waitUntil {
            runBlocking { HttpMethods.api.getUserBill(json("{\"startTime\":0,\"page\":1}")) }.info?.list?.count { it.isDelete } == 3
        }
    }

    /**
     * Writes to the cache dir, which both Uri.fromFile and SharedFiles read. A second call with
     * the same name overwrites the file.
     */
    private fun file(name: String, content: String) =
        File(ApplicationProvider.getApplicationContext<MyApplication>().cacheDir, name).apply { writeText(content) }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Shares [intent] to the app's entry and returns the FileReceiveActivity it opens, once logged in. */
    private fun shareToSplash(intent: Intent): FileReceiveActivity {
        // next waits for the FileReceiveActivity intent the splash starts. Launching from that
        // intent carries the shared Uri over.
        val splash = TestSupport.launch(SplashActivity::class.java, intent).get()
        val i = next(splash, FileReceiveActivity::class.java)
        // logged in and the start-up sync ended, so that its download of the imports can't overwrite a later change
        TestSupport.awaitStartupSync()
        return TestSupport.launch(FileReceiveActivity::class.java, i).get()
    }

    /** Shares a CSV file, uploads it and opens the bill list the app opens next; [loggedIn] runs once logged in. */
    private fun importScreen(content: String, loggedIn: () -> Unit = {}): InputBillActivity {
        val receive = shareToSplash(Intent(Intent.ACTION_VIEW, Uri.fromFile(file("bills.csv", content))))
        loggedIn()
        receive.findViewById<View>(R.id.inputText).performClick()
        val bill = TestSupport.launch(InputBillActivity::class.java, next(receive, InputBillActivity::class.java)).get()
        // The rows appear only after the upload's answer, so this waits for them.
        TestSupport.waitUntil { rows(bill).isNotEmpty() }
        return bill
    }

    /** The bill rows (not the day titles) the list shows. */
    private fun rows(a: Activity): List<View> {
        val rv = a.findViewById<RecyclerView>(R.id.recycler)
        layout(rv)
        // Bill rows are the children that have a selectImg. Day titles have none.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.selectImg) != null }
    }

    private fun texts(rv: RecyclerView, id: Int): List<String> {
        layout(rv)
        // mapNotNull skips children that lack the view id.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    private fun rowTexts(a: Activity, id: Int) = rows(a).map { it.findViewById<TextView>(id).text.toString() }

    /**
     * JSON request body for the API calls.
     */
    private fun json(s: String) = s.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private fun layout(v: View) {
        // A tall, exact size lays out every row of these short lists as a child view. Without a
        // measure and layout pass the RecyclerView may not have its children yet.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 8000)
    }

    /** The showing dialog of the DialogFragment the app added under [tag]. */
    private fun dialog(a: FragmentActivity, tag: String): Dialog {
        // Waits until the fragment is added under the tag and its dialog is showing.
        TestSupport.waitUntil { (a.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
    }

    /** Clicks the clickable view holding the text [text] in [d]. */
    private fun clickText(d: Dialog, text: String) {
        val root = d.window!!.decorView
        layout(root)
        // Depth-first search in child order, so the first matching TextView wins.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // !! fails the test if the text is absent. The loop then climbs to the nearest ancestor
        // with a click listener, since the listener may sit on a row rather than on the text.
        var v: View? = find(root)!!
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // Fails if no ancestor has a click listener.
        v!!.performClick()
    }

    private fun next(from: Activity, cls: Class<*>): Intent {
        // peek leaves the intent in place until it has the right class; nextStartedActivity then
        // takes it. An unrelated intent queued first makes this wait time out.
        TestSupport.waitUntil { shadowOf(from).peekNextStartedActivity()?.component?.className == cls.name }
        return shadowOf(from).nextStartedActivity
    }
}
