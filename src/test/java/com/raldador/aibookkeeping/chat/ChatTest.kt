/*
 * Drives the chat screen and the AI persona settings through their real views under Robolectric,
 * then checks the outcome in three places: the Room database, the rows the chat list draws, and
 * the server read back through HttpMethods.api. Each test first runs login(), which goes from the
 * splash screen to the home screen and takes the intent the home screen starts. It then opens
 * ChatActivity with that intent, either once or several times to stand for later app starts.
 * Messages go in through send(), and awaitReply() waits until the list holds the answer. Every
 * controller launched goes through keep(), so tearDown() can shut them down in reverse order.
 */
package com.raldador.aibookkeeping.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.ui.add_asset.AddAssetActivity
import com.raldador.aibookkeeping.ui.ai_role.AIRoleSettingActivity
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.chat.adapter.ChatAdapterBean
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.input_bill.InputBillCourseActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.views.ChooseAssetsDialog
import com.raldador.aibookkeeping.ui.views.CommentDialog
import com.raldador.aibookkeeping.ui.views.ConfirmDialog
import com.raldador.aibookkeeping.ui.views.PermissionDialog
import com.raldador.aibookkeeping.ui.views.RoleYourNameDialog
import com.raldador.aibookkeeping.user.AIRoleInfoCache
import com.raldador.aibookkeeping.user.ConfigCache
import com.raldador.aibookkeeping.utils.Configs
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The AI chat and the AI's persona, from the launcher on. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Holds every controller launched through keep(), in launch order. tearDown() walks the list
     * backwards, so screens close newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so it reads AppDatabase.database on every use instead of keeping the instance that
     * existed when the test object was built.
     */
    private val db get() = AppDatabase.database

    @Before
    fun setUp() = TestSupport.resetApp()

    /**
     * Pauses, stops and destroys each opened screen, newest first. runCatching keeps one failing
     * controller from leaving the rest open.
     */
    @After
    fun tearDown() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Records the controller in opened and returns it unchanged, so a launch can be wrapped
     * inline.
     */
    private fun <T : Activity> keep(c: ActivityController<T>) = c.also { opened += it }

    /**
     * Switches the active network between online and offline. Off still installs a capability set,
     * just one without NET_CAPABILITY_INTERNET, so the network stays but loses internet.
     */
    private fun online(on: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** A first start from the launcher: the visitor login, then the home screen asks for the chat. */
    private fun login(): Intent {
        // Privacy consent must be on record before the splash screen starts.
        TestSupport.agreePrivacy()
        // Each login writes a fresh random value under "umid", so earlier tests leave no identity
        // behind.
        Configs.instance.encode("umid", UUID.randomUUID().toString())
        online(true)
        val splash = keep(TestSupport.launch(SplashActivity::class.java)).get()
        TestSupport.settle(100)
        // The home screen is started with the intent the splash screen fired, which follows the
        // real launcher path.
        val main = keep(TestSupport.launch(MainActivity::class.java, TestSupport.nextStarted(splash))).get()
        // Waits for three things together: the home screen has started the next screen, the chat
        // table has rows, and the category list has loaded. The chat and welcome tests rely on all
        // three.
        TestSupport.waitUntil {
            shadowOf(main).peekNextStartedActivity() != null && db.chatDao().getCount() > 0 &&
                db.categoryDao().getCategoryList().isNotEmpty()
        }
        TestSupport.awaitStartupSync()
        // The intent the home screen started is what every test passes to ChatActivity. The !!
        // fails the test at once if the home screen never asked for the chat.
        return TestSupport.nextStarted(main)!!
    }

    /**
     * Every call launches a new ChatActivity. Tests reuse one intent to stand for later app
     * starts.
     */
    private fun open(intent: Intent) = keep(TestSupport.launch(ChatActivity::class.java, intent)).get()

    private fun openChat() = open(login())

    /**
     * Types a message and submits it. The keyboard icon is clicked first to switch from voice to
     * text input. The message goes out through IME_ACTION_DONE, not a send button.
     */
    private fun send(chat: Activity, text: String) {
        chat.findViewById<View>(R.id.iv_keyboard).performClick()
        val input = chat.findViewById<EditText>(R.id.et_input)
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** Waits until the list shows the answer to the [users]th message of the user. */
    private fun awaitReply(chat: Activity, users: Int) {
        val adapter = chat.findViewById<RecyclerView>(R.id.recycler).adapter!!
        TestSupport.waitUntil {
            val types = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
            types.count { it == ChatAdapterBean.TYPE_USER } == users && ChatAdapterBean.TYPE_LOADING !in types &&
                types.lastOrNull() != ChatAdapterBean.TYPE_USER
        }
    }

    /**
     * Submits and then blocks until the reply to the users-th message appears. users must count
     * every user message sent so far in this activity.
     */
    private fun sendAndWait(chat: Activity, text: String, users: Int) = send(chat, text).also { awaitReply(chat, users) }

    /** The rows of a list, top to bottom, laid out on a tall screen. */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 60000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
    }

    private fun rows(chat: Activity) = rows(chat.findViewById<RecyclerView>(R.id.recycler))

    /** The visible text of a view. */
    private fun text(v: View): String = when {
        v.visibility != View.VISIBLE -> ""
        v is TextView -> v.text.toString() + " "
        v is ViewGroup -> (0 until v.childCount).joinToString("") { text(v.getChildAt(it)) }
        else -> ""
    }

    /**
     * Picks the lowest matching row. last() throws if no row contains part, which fails the test.
     */
    private fun row(chat: Activity, part: String) = rows(chat).last { part in text(it) }

    /**
     * Returns a fragment of type T only while its dialog is showing, so a dismissed dialog counts
     * as null.
     */
    private inline fun <reified T : DialogFragment> dialog(a: FragmentActivity): T? =
        a.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    /**
     * Waits for the dialog to show and returns its root view, so buttons can be found by id.
     */
    private inline fun <reified T : DialogFragment> awaitDialog(a: FragmentActivity): View {
        TestSupport.waitUntil { dialog<T>(a) != null }
        return dialog<T>(a)!!.requireView()
    }

    /**
     * Clicks the message text's link. single() requires the text to hold exactly one
     * ClickableSpan.
     */
    private fun clickLink(row: View) {
        val tv = row.findViewById<TextView>(R.id.tv_msg)
        (tv.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(tv) }
    }

    /**
     * Sends one touch at (10, 10) with down and event time 0. That is enough for the
     * press-and-hold handling on the voice bar.
     */
    private fun touch(v: View, action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))

    private fun started(a: Activity): String? = TestSupport.nextStarted(a)?.component?.className

    /**
     * Counts user messages among the first 500 chats returned by query(0, 500).
     */
    private fun userMessages() = db.chatDao().query(0, 500).count { it.isTypeUser() }

    private fun body(json: String) = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /**
     * Reads page 1 of the user's bills from startTime 0 on the server. The !! fails the test if
     * the response has no info or list.
     */
    private fun serverBills(): List<Bill> =
        runBlocking { HttpMethods.api.getUserBill(body("""{"startTime":0,"page":1}""")).info!!.list!! }

    private fun serverChats(): List<Chat> =
        runBlocking { HttpMethods.api.getUserChat(body("""{"startTime":0,"page":1}""")).info!!.list!! }

    // ---------------------------------------------------------------- the jobs

    @Test
    fun sentenceBecomesBillsSavedShownAndSynced() {
        // Opening the chat goes through login() first.
        val chat = openChat()
        val before = db.chatDao().getCount()
        // An empty message must not be stored. The chat count before and after the settle must
        // match.
        send(chat, "")
        TestSupport.settle(300)
        assertEquals(before, db.chatDao().getCount())

        // One sentence holding two amounts must give two bills and one reply.
        sendAndWait(chat, "午饭25，打车18", 1)
        val bills = db.billDao().getBillList()
        // Each bill is read as "category remark amount", so the amount sits in the search field.
        assertEquals(setOf("餐饮 午饭 25", "交通 打车 18"), bills.map { "${it.categoryName} ${it.remark} ${it.search}" }.toSet())
        assertTrue(bills.all { it.isExpense && it.isAI && it.isSync })
        assertEquals("", chat.findViewById<EditText>(R.id.et_input).text.toString())
        val shown = rows(chat).map { text(it) }
        assertTrue(shown.any { it.startsWith("午饭25，打车18") })
        // Expense amounts show with a minus sign on the bill cards.
        assertTrue(shown.any { "餐饮 午饭 -25" in it } && shown.any { "交通 打车 -18" in it })
        assertTrue(shown.last(), shown.last().startsWith("好的主人，已帮你记下2笔"))
        // The bills and the chat reached the server.
        assertTrue(serverBills().map { it.uuid }.containsAll(bills.map { it.uuid }))
        val onServer = serverChats()
        // The server must hold one bill-type chat whose billUuid list has exactly the uuids of the
        // local bills.
        assertEquals(bills.map { it.uuid }.toSet(), onServer.single { it.isTypeBill() }.billUuid!!.toSet())
        assertTrue(onServer.any { it.isTypeAIChat() && it.chatText!!.startsWith("好的主人") })
    }

    @Test
    fun longPressRecordsByVoiceAfterTheMicPermission() {
        val chat = openChat()
        val bar = chat.findViewById<View>(R.id.cl_audio_ready_bar)
        val tip = chat.findViewById<View>(R.id.tv_speaking_blue_tip)
        // Recording is detected by a live thread named "SpeechStreamRecorder", not by any view
        // state.
        val recording = { Thread.getAllStackTraces().keys.any { it.name == "SpeechStreamRecorder" } }
        // Without the permission the long press asks for it first.
        touch(bar, MotionEvent.ACTION_DOWN)
        // The first press, without permission, must show the explanation dialog. The finger is
        // lifted once the dialog is up.
        val ask = awaitDialog<ConfirmDialog>(chat)
        touch(bar, MotionEvent.ACTION_UP)
        assertEquals("需要使用您的麦克风权限", ask.findViewById<TextView>(R.id.content).text.toString())
        ask.findViewById<View>(R.id.tv_sure).performClick()
        val request = shadowOf(chat).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Robolectric does not call onRequestPermissionsResult on its own. The grant is recorded
        // and then the result is delivered by hand with the same request code.
        shadowOf(chat.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Granting alone must not start recording. A new press is needed.
        assertFalse(recording())
        // Held: the speaking state, and after 500 ms the recorder streams to the speech engine.
        touch(bar, MotionEvent.ACTION_DOWN)
        TestSupport.waitUntil { tip.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, chat.findViewById<View>(R.id.cl_top_btn).visibility)
        // Moves the main looper past the 500 ms hold delay. Only then should the recorder thread
        // appear.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        TestSupport.waitUntil { recording() }
        // Released: recognition ends, the recorder stops and the bar is back.
        touch(bar, MotionEvent.ACTION_UP)
        TestSupport.waitUntil { !recording() }
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.cl_top_btn).visibility)
        assertEquals(View.GONE, tip.visibility)
        // The stand-in recognises no words, so nothing is sent.
        TestSupport.settle(300)
        assertEquals(0, userMessages())
    }

    @Test
    fun welcomeChipSendsItsText() {
        val chat = openChat()
        // The chip on the first row, the welcome message, carries the sample sentence. Clicking it
        // sends that text as a user message.
        val chip = rows(chat).first().findViewById<TextView>(R.id.tv_comb)
        assertEquals("昨天中午吃饭32，晚上打车50", chip.text.toString())
        chip.performClick()
        awaitReply(chat, 1)
        assertEquals("昨天中午吃饭32，晚上打车50", db.chatDao().query(0, 500).single { it.isTypeUser() }.chatText)
        // Only the day of the year is compared, so the check covers the date and not the year.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.get(Calendar.DAY_OF_YEAR)
        val bills = db.billDao().getBillList()
        assertEquals(setOf("32", "50"), bills.map { it.search }.toSet())
        assertTrue(bills.all { Calendar.getInstance().apply { timeInMillis = it.fDate }.get(Calendar.DAY_OF_YEAR) == yesterday })
    }

    @Test
    fun billCardChangeCategoryOpensTheBill() {
        val chat = openChat()
        sendAndWait(chat, "午饭25", 1)
        // The change-category button on a bill card must open AccountActivity with that bill under
        // the "bill" extra.
        row(chat, "餐饮 午饭 -25").findViewById<View>(R.id.tv_change_category).performClick()
        val intent = TestSupport.nextStarted(chat)!!
        assertEquals(AccountActivity::class.java.name, intent.component?.className)
        val bill = intent.getParcelableExtra<Bill>("bill")!!
        assertEquals(db.billDao().getBillList().single().uuid, bill.uuid)
        assertEquals("25", bill.search)
    }

    @Test
    fun billCardDeleteRemovesTheBillEverywhere() {
        val chat = openChat()
        sendAndWait(chat, "午饭25，打车18", 1)
        val lunch = db.billDao().getBillList().single { it.remark == "午饭" }
        // Deletes one of two bills made from a single message, through its card and the
        // confirmation dialog.
        row(chat, "餐饮 午饭 -25").findViewById<View>(R.id.tv_del_bill).performClick()
        val confirm = awaitDialog<ConfirmDialog>(chat)
        assertEquals("确认删除账单吗？", confirm.findViewById<TextView>(R.id.content).text.toString())
        confirm.findViewById<View>(R.id.tv_sure).performClick()
        // The card's bill and chat change in memory before the server answers, so the list may change first.
        TestSupport.waitUntil { serverChats().single { it.isTypeBill() }.billUuid?.size == 1 && rows(chat).none { "午饭 -25" in text(it) } }
        assertTrue(rows(chat).any { "交通 打车 -18" in text(it) })
        assertEquals(listOf("打车"), db.billDao().getBillList().map { it.remark })
        // On the server the deleted bill stays listed but is marked isDelete.
        assertTrue(serverBills().single { it.uuid == lunch.uuid }.isDelete)
        val billChat = serverChats().single { it.isTypeBill() }
        // The server's bill chat keeps only the uuid of the bill that is left.
        assertEquals(listOf(db.billDao().getBillList().single().uuid), billChat.billUuid)
    }

    /**
     * Opens the asset chooser from the chat toolbar and returns the dialog's view.
     */
    private fun openAssets(chat: ChatActivity): View {
        chat.findViewById<View>(R.id.btn_asset).performClick()
        return awaitDialog<ChooseAssetsDialog>(chat)
    }

    @Test
    fun defaultAssetForAiBillsAndAddingAnAsset() {
        val chat = openChat()
        // Two accounts are inserted in the order 零钱, 工资卡. The chooser lists them in that order.
        listOf("零钱", "工资卡").forEach { db.assetsDao().insertAssets(Assets(name = "微信", accountName = it, amount = "100")) }
        val card = db.assetsDao().getAssetsList().single { it.accountName == "工资卡" }
        var list = rows(openAssets(chat).findViewById<RecyclerView>(R.id.recycler))
        assertEquals(listOf("零钱", "工资卡"), list.map { it.findViewById<TextView>(R.id.assetName).text.toString() })
        // Choosing the second asset closes the chooser. That asset then becomes the account for
        // the next AI bill.
        list[1].performClick()
        TestSupport.settle(100)
        assertNull(dialog<ChooseAssetsDialog>(chat))
        sendAndWait(chat, "午饭25", 1)
        assertEquals(card.id to "工资卡", db.billDao().getBillList().single().let { it.assetsId to it.assetsName })
        // Opened again, it marks the default; with two assets, 添加 opens the add screen.
        var assets = openAssets(chat)
        list = rows(assets.findViewById<RecyclerView>(R.id.recycler))
        // The reopened chooser marks the chosen asset, the second row, as selected.
        assertEquals(listOf(false, true), list.map { it.findViewById<ImageView>(R.id.assetImg).isSelected })
        assets.findViewById<View>(R.id.addText).performClick()
        TestSupport.waitUntil { shadowOf(chat).peekNextStartedActivity() != null }
        assertEquals(AddAssetActivity::class.java.name, started(chat))
        // With three assets no more can be added.
        db.assetsDao().insertAssets(Assets(name = "支付宝", accountName = "余额宝", amount = "0"))
        assets = openAssets(chat)
        assets.findViewById<View>(R.id.addText).performClick()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "新建更多资产账户后续开放" }
        assertTrue(dialog<ChooseAssetsDialog>(chat) != null)
        assertNull(TestSupport.nextStarted(chat))
    }

    @Test
    fun pullingDownLoadsOlderHistory() {
        val intent = login()
        val start = System.currentTimeMillis() - 86_400_000L
        // Inserts 130 chats one second apart, starting a day ago. The time field is given in
        // milliseconds × 1000.
        db.chatDao().insertChatList(MutableList(130) { Chat(chatText = "记录$it", viewType = 1, time = (start + it * 1000L) * 1000) })
        val chat = open(intent)
        val adapter = chat.findViewById<RecyclerView>(R.id.recycler).adapter!!
        // The first page shows 100 items: records 31 to 129 (99 rows) plus the welcome row at the
        // end. That is why the top row is 记录31.
        TestSupport.waitUntil { adapter.itemCount == 100 }
        assertEquals("记录31 ", text(rows(chat).first()))
        chat.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        TestSupport.waitUntil {
            // Idles the looper inside the wait so the refresh animation and the load can advance.
            // After loading, 130 records plus the welcome row make 131.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            adapter.itemCount == 131
        }
        val shown = rows(chat).map { text(it) }
        assertEquals(listOf("记录0 ", "记录1 "), shown.take(2))
        assertTrue(shown.last().startsWith("Hi，我是元元"))
    }

    @Test
    fun dailyGreetingAndItsDontShowButton() {
        val intent = login()
        sendAndWait(open(intent), "午饭25", 1)
        // The first chat of the next start of the app greets.
        ChatActivity.pageOpenCount = 0
        var chat = open(intent)
        // More than four rows means the greeting has been added after the earlier exchange.
        TestSupport.waitUntil { rows(chat).size > 4 }
        val greeting = text(rows(chat).last())
        assertTrue(greeting, Regex("^(早上|中午|下午|晚上)好，主人！我是元元").containsMatchIn(greeting))
        assertFalse(greeting.contains("以后不用问候了"))
        // The AI's reply offers like / don't show; don't show hides them and ends replies and greetings.
        val reply = row(chat, "已帮你记下1笔")
        assertTrue(text(reply).contains("喜欢这样的问候 以后不用问候了"))
        reply.findViewById<View>(R.id.tv_no_show).performClick()
        TestSupport.waitUntil { rows(chat).none { "以后不用问候了" in text(it) } }
        sendAndWait(chat, "打车18", 2)
        // The newest stored chat is the bill chat, so the reply to this message stored no AI text
        // chat after it.
        assertTrue(db.chatDao().query(0, 1).single().isTypeBill())
        ChatActivity.pageOpenCount = 0
        val count = db.chatDao().getCount()
        chat = open(intent)
        // After the settle the chat count must not have grown, so no greeting was added on this
        // open.
        TestSupport.settle(1500)
        assertEquals(count, db.chatDao().getCount())
        chat.findViewById<View>(R.id.iv_more).performClick()
        // The settings screen, opened from the chat, must show the greeting switch off after
        // don't-show.
        assertFalse(keep(TestSupport.launch(AIRoleSettingActivity::class.java, TestSupport.nextStarted(chat))).get()
            .findViewById<CompoundButton>(R.id.greeting_switch).isChecked)
    }

    @Test
    fun monthStartPromptAndOfflineMessageLinks() {
        val intent = login()
        // The chat was last opened a month ago, and now there is no network.
        Configs.instance.encode("month_bill_input_chat_timestamp", System.currentTimeMillis() - 40 * 86_400_000L)
        online(false)
        val chat = open(intent)
        // Three rows appear: the welcome, the month-end import prompt and the offline notice. Each
        // notice carries one link.
        TestSupport.waitUntil { rows(chat).size == 3 }
        clickLink(row(chat, "主人，又到月底了，可以试试将微信/支付宝账单一键导入哦~"))
        assertEquals(InputBillCourseActivity::class.java.name, started(chat))
        clickLink(row(chat, "当前网络状态不佳，请点我手动记账~"))
        assertEquals(AccountActivity::class.java.name, started(chat))
        // Once a month: online again in the same month, neither comes back.
        online(true)
        val again = open(intent)
        TestSupport.waitUntil { rows(again).size == 3 }
        TestSupport.settle(500)
        // On the second open online, the total stays at three stored chats. Neither notice was
        // added again.
        assertEquals(3, db.chatDao().getCount())
    }

    @Test
    fun ratingDialogAfterTheSecondBillChatOnly() {
        // The brand is set first so that the rating dialog's store intent targets this brand's app
        // market.
        ShadowBuild.setBrand("Xiaomi")
        val chat = openChat()
        sendAndWait(chat, "午饭25", 1)
        TestSupport.settle(500)
        assertNull(dialog<CommentDialog>(chat))
        sendAndWait(chat, "打车18", 2)
        // The rating dialog must appear after the second bill message and not after the first.
        val rate = awaitDialog<CommentDialog>(chat)
        assertEquals("我要吐槽", rate.findViewById<TextView>(R.id.sureText).text.toString())
        // The button with id cancelText opens the market page for this app in the brand's store
        // package.
        rate.findViewById<View>(R.id.cancelText).performClick()
        val store = TestSupport.nextStarted(chat)!!
        assertEquals("market://details?id=com.raldador.aibookkeeping" to "com.xiaomi.market", store.dataString to store.`package`)
        assertNull(dialog<CommentDialog>(chat))
        sendAndWait(chat, "奶茶15", 3)
        TestSupport.settle(500)
        // A third bill message must not show the dialog again.
        assertNull(dialog<CommentDialog>(chat))
    }

    /**
     * Opens the persona settings from the chat's more button. It waits until the name field shows
     * the current name and the view model's role list has loaded.
     */
    private fun openRoleSetting(): AIRoleSettingActivity {
        val chat = openChat()
        chat.findViewById<View>(R.id.iv_more).performClick()
        val role = keep(TestSupport.launch(AIRoleSettingActivity::class.java, TestSupport.nextStarted(chat))).get()
        TestSupport.waitUntil { role.findViewById<EditText>(R.id.et_role_name).text.toString() == "元元" && role.vm.getAIRoleList().isNotEmpty() }
        return role
    }

    @Test
    fun roleSettingRenamesSetsTheTitleTogglesTheGreetingAndSaves() {
        val role = openRoleSetting()
        // The chat screen is the first ChatActivity controller kept, so its title can be checked
        // after saving.
        val chat = opened.first { it.get() is ChatActivity }
        val yourName = role.findViewById<TextView>(R.id.bar_your_name)
        assertEquals("主人", yourName.text.toString())
        val greeting = role.findViewById<CompoundButton>(R.id.greeting_switch)
        assertTrue(greeting.isChecked)
        role.findViewById<EditText>(R.id.et_role_name).setText("小账")
        // The counter shows the name length against a maximum of 6. "小账" gives 2/6.
        assertEquals("2/6", role.findViewById<TextView>(R.id.tv_role_name_length).text.toString())
        yourName.performClick()
        val pick = awaitDialog<RoleYourNameDialog>(role)
        val names = rows(pick.findViewById<RecyclerView>(R.id.recycler)).map { it.findViewById<TextView>(R.id.tv_name) }
        // Nine title choices; the last, "+自定义", is the custom entry.
        assertEquals(listOf("主人", "老板", "宝宝", "亲爱的", "小可爱", "大佬", "少爷", "公主", "+自定义"), names.map { it.text.toString() })
        names[1].performClick()
        pick.findViewById<View>(R.id.btn).performClick()
        assertEquals("老板", yourName.text.toString())
        greeting.performClick()
        // The greeting switch writes to ConfigCache at once, before save is pressed.
        assertFalse(ConfigCache.isAIGreetingLike())
        role.findViewById<View>(R.id.btn_save).performClick()
        TestSupport.waitUntil { role.isFinishing }
        // Saving closes the screen and stores the AI name and the user's title in AIRoleInfoCache.
        assertEquals("小账" to "老板", AIRoleInfoCache.getAIName() to AIRoleInfoCache.getRoleNameMe())
        val bot = runBlocking { HttpMethods.api.getBotInfo().info!! }
        // On the server, roleName holds the AI's new name and aiName holds the user's title.
        assertEquals("小账" to "老板", bot.roleName to bot.aiName)
        // Pausing and resuming the chat makes it redraw its title from the saved name.
        chat.pause().resume()
        assertEquals("小账", chat.get().findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun emptyNamesAreRefusedAndACustomTitleIsTaken() {
        val role = openRoleSetting()
        // An empty AI name must be refused with a toast, and the screen stays open.
        role.findViewById<EditText>(R.id.et_role_name).setText("")
        role.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(role.isFinishing)
        role.findViewById<View>(R.id.bar_your_name).performClick()
        val pick = awaitDialog<RoleYourNameDialog>(role)
        // The last choice opens a text field for a custom title. An empty field is refused with
        // its own toast.
        rows(pick.findViewById<RecyclerView>(R.id.recycler)).last().findViewById<View>(R.id.tv_name).performClick()
        val input = pick.findViewById<EditText>(R.id.et_input)
        assertEquals(View.VISIBLE, input.visibility)
        pick.findViewById<View>(R.id.btn).performClick()
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast())
        input.setText("掌柜")
        pick.findViewById<View>(R.id.btn).performClick()
        assertEquals("掌柜", role.findViewById<TextView>(R.id.bar_your_name).text.toString())
    }

    /**
     * Answers the activity started for result, which must be a GET_CONTENT picker, with a file Uri
     * as the chosen image.
     */
    private fun pickImage(role: AIRoleSettingActivity, file: File) {
        val picker = shadowOf(role).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(role).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newAvatarIsCompressedUploadedAndShown() {
        val role = openRoleSetting()
        role.findViewById<View>(R.id.iv_head_change).performClick()
        // The explanation shows over the system prompt; granting opens the picker.
        awaitDialog<PermissionDialog>(role)
        // Grants every permission the screen asked for and delivers the result by hand. The
        // explanation dialog must then close.
        val request = shadowOf(role).lastRequestedPermission
        shadowOf(role.application).grantPermissions(*request.requestedPermissions)
        role.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        TestSupport.settle(100)
        assertNull(dialog<PermissionDialog>(role))
        val png = File(role.cacheDir, "picked.png")
        // Writes an 800×800 solid red PNG as the picked image.
        png.outputStream().use { Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        pickImage(role, png)
        TestSupport.waitUntil { AIRoleInfoCache.getHeadUrl().contains("upload/bot/") }
        // The server got the compressed JPEG, not the picked PNG.
        val uploaded = URL(AIRoleInfoCache.getHeadUrl()).readBytes()
        // The uploaded bytes start with the JPEG marker 0xFF 0xD8 and are at most 50,000 bytes. So
        // the image was recompressed and not sent as it was picked.
        assertTrue(uploaded[0] == 0xFF.toByte() && uploaded[1] == 0xD8.toByte() && uploaded.size <= 50_000)
        val head = role.findViewById<ImageView>(R.id.iv_head)
        TestSupport.waitUntil {
            val bitmap = (head.drawable as? BitmapDrawable)?.bitmap
            // The middle pixel of the shown avatar must still read as red, red above 200 and green
            // below 60. The limits leave room for compression loss.
            bitmap != null && Color.red(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)) > 200 &&
                Color.green(bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)) < 60
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedFileThatIsNoImageIsRefused() {
        val role = openRoleSetting()
        // Granting the three permissions first means the click goes straight to the picker, with
        // no explanation dialog.
        shadowOf(role.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        role.findViewById<View>(R.id.iv_head_change).performClick()
        assertNull(dialog<PermissionDialog>(role))
        // A plain text file is chosen. It must bring a non-empty toast and no upload.
        pickImage(role, File(role.cacheDir, "notes.txt").apply { writeText("not a picture") })
        TestSupport.waitUntil { ShadowToast.shownToastCount() > 0 }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        // The local avatar URL stays empty and the server's bot icon stays null.
        assertEquals("", AIRoleInfoCache.getHeadUrl())
        assertNull(runBlocking { HttpMethods.api.getBotInfo().info!! }.icon)
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    fun aSentenceWithoutAmountGivesNoBillButAHint() {
        val chat = openChat()
        // A sentence with no amount must give no bill, and the reply must point to the sample
        // input.
        sendAndWait(chat, "今天天气不错", 1)
        assertTrue(db.billDao().getBillList().isEmpty())
        assertTrue(text(rows(chat).last()).startsWith("主人，我没有找到金额哦～可以这样告诉我：午饭25，打车18"))
    }

    @Test
    fun billsAreKeptOnceAndUnsyncedWhenTheSyncFails() {
        val chat = openChat()
        // The session has expired: the AI still answers, but the bill and chat uploads are refused.
        Configs.instance.encode("ttjz_accessToken", "expired")
        sendAndWait(chat, "午饭25，打车18", 1)
        val bills = db.billDao().getBillList()
        assertEquals(listOf("午饭", "打车"), bills.map { it.remark!! }.sorted())
        // Both bills are saved once locally and stay marked unsynced. So do the bill and AI chats.
        assertTrue(bills.none { it.isSync })
        assertTrue(db.chatDao().query(0, 10).filter { it.isTypeBill() || it.isTypeAIChat() }.none { it.isSync })
        // Exactly two bill cards show, one for each amount in the sentence.
        assertEquals(2, rows(chat).count { "已记一笔" in text(it) })
    }
}
