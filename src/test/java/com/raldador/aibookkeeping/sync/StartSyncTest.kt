/*
 * Drives the app's start-up through SplashActivity under Robolectric, with real calls to the
 * server, and checks four things: the silent device-id login, the token refresh on later starts,
 * the two-way sync of bills, assets, categories, budgets, ledgers, chats and file records
 * (including server-side deletes and paging), and the refused-refresh path. The instance registers
 * on the default EventBus around each test. Its three subscribers record what the start-up chain
 * posts into one shared list. startApp clears that list and blocks until the chain's end marker, a
 * ChatEvent and the config value are present together, so assertions made after a start see only
 * that start's events.
 */
package com.raldador.aibookkeeping.sync

import android.content.Context
import android.provider.Settings
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Assets
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.bean.db.Budget
import com.raldador.aibookkeeping.bean.db.Category
import com.raldador.aibookkeeping.bean.db.Chat
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.biz.repo.FileInfoRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.eventbus.chat.ChatEvent
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.token_expire.TokenExpireActivity
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The background login and the two-way sync that SplashActivity starts. */
@RunWith(RobolectricTestRunner::class)
class StartSyncTest {
    /**
     * Subscribers add to this list on whatever thread posts the event, while the test thread reads
     * it, so a concurrent-safe list is used.
     */
    private val events = CopyOnWriteArrayList<Any>()
    /**
     * This value is removed before each start; its reappearance is one of the three signals
     * startApp waits for.
     */
    private val configKey = "key_is_chat_ai_supplement_close"

    @Before
    fun setUp() {
        TestSupport.resetApp()
        // Registered per test and unregistered in tearDown, so one test's events never reach
        // another test's list.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    /**
     * BillReloadEvent is posted from more than one place. Only the copy posted from within
     * sendFirstGetEvent, found by scanning the current stack for that method name, adds the end
     * marker, so other reloads cannot end startApp's wait early.
     */
    @Subscribe
    fun onBill(e: BillReloadEvent) {
        // the chain's last step (InitAndLoginPresenter.sendFirstGetEvent) posts this event too
        if (Throwable().stackTrace.any { it.methodName.startsWith("sendFirstGetEvent") }) events.add("chainEnd")
    }

    /**
     * Any ChatEvent is kept; startApp needs just one to know the chat sync has run.
     */
    @Subscribe
    fun onChat(e: ChatEvent) = events.add(e)

    /**
     * Tests look events up with a freshly built BizEvent, so the membership checks depend on
     * BizEvent's equality.
     */
    @Subscribe
    fun onBiz(e: BizEvent) = events.add(e)

    /** The device's id (Settings.Secure.ANDROID_ID); Robolectric's device has none, and the UMID is not issued here. */
    private fun setDeviceId(id: String) =
        Settings.Secure.putString(MyApplication.appContext!!.contentResolver, Settings.Secure.ANDROID_ID, id)

    /**
     * Launches the app as the launcher does and waits until its start-up work is done: the sync
     * chain, the chat sync and the config request that ends AppBizInitHelper.start.
     */
    private fun startApp() {
        // Clearing first means the wait below can only be satisfied by this start's events.
        events.clear()
        // After the removal, the key holds a value again only once this start's config request has
        // stored it.
        config().removeValuesForKeys(arrayOf(configKey))
        TestSupport.launch(SplashActivity::class.java)
        // All three conditions must hold at the same time; they may arrive in any order.
        TestSupport.waitUntil(40000) {
            "chainEnd" in events && events.any { it is ChatEvent } && config().decodeString(configKey) != null
        }
    }

    /** Android's "clear data": the app's preferences and databases go, the device id stays. */
    private fun wipeAppData() {
        // The open database is closed before its files are deleted; after the wipe the tests fetch
        // a new instance with getDatabase.
        AppDatabase.databaseInstance?.close()
        val ctx = MyApplication.appContext!!
        // Deletes each database file the context lists, not only the main one.
        ctx.databaseList().forEach { ctx.deleteDatabase(it) }
        // commit rather than apply, so the clear is written before resetApp runs.
        ctx.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().clear().commit()
        TestSupport.resetApp()
        // Agreement is restored after the wipe so the next startApp goes on to login and sync
        // instead of stopping at the privacy screen.
        TestSupport.agreePrivacy()
    }

    private fun config() = Configs.instance

    @Test
    fun firstStartLogsInSilentlyWithTheDeviceId() {
        // The silent login sends this id; the test expects it back as the stored umid.
        setDeviceId("device-first-start")
        TestSupport.agreePrivacy()
        startApp()
        assertEquals("device-first-start", config().decodeString("umid"))
        val userId = config().decodeInt("userId")
        assertTrue(userId > 0)
        assertFalse(config().decodeString("ttjz_accessToken").isNullOrEmpty())
        assertFalse(config().decodeString("ttjz_refreshToken").isNullOrEmpty())
        assertEquals(userId, LoginCache.getLoginCache()?.userId)
        assertTrue(BizEvent(BizEvent.CODE_FIRST_LOGIN) in events)
        // the stored token is accepted by the server
        assertTrue(runBlocking { HttpMethods.api.getBotInfo() }.isOk)
    }

    @Test
    fun laterStartRefreshesTheToken() {
        setDeviceId("device-refresh")
        TestSupport.agreePrivacy()
        startApp()
        val userId = config().decodeInt("userId")
        val access = config().decodeString("ttjz_accessToken")
        val refresh = config().decodeString("ttjz_refreshToken")
        // Second start with tokens already stored: the tokens are refreshed instead of a new
        // login, so both tokens change while the user id stays the same.
        startApp()
        assertTrue(BizEvent(BizEvent.CODE_TOKEN_REFRESH) in events)
        assertFalse(BizEvent(BizEvent.CODE_FIRST_LOGIN) in events)
        assertEquals(userId, config().decodeInt("userId"))
        assertNotEquals(access, config().decodeString("ttjz_accessToken"))
        assertNotEquals(refresh, config().decodeString("ttjz_refreshToken"))
        assertTrue(runBlocking { HttpMethods.api.getBotInfo() }.isOk)
    }

    @Test
    fun startSyncUploadsDeviceRecordsDownloadsServerOnesAndRestoresAfterWipe() {
        setDeviceId("device-sync")
        TestSupport.agreePrivacy()
        startApp()
        val userId = config().decodeInt("userId")
        var db = AppDatabase.getDatabase()
        // a new user gets the server's default categories and the default ledger, which is uploaded
        assertEquals("餐饮", db.categoryDao().getCategory(1)?.name)
        assertEquals(true, db.ledgerDao().queryLedgerById(1)?.isSync)

        // made on this device, not yet synced
        val photo = File(MyApplication.appContext!!.filesDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // assetsId 7 matches the Assets row inserted below, so the bill refers to an asset that
        // also has to be synced.
        val bill = Bill(categoryId = 1, categoryName = "餐饮", search = "12.5", assetsId = 7, remark = "午饭",
            remarkImages = arrayListOf("file:" + photo.path))
        db.billDao().insertBill(bill)
        db.assetsDao().insertAssets(Assets(id = 7, name = "现金", amount = "100"))
        db.categoryDao().insertCategory(Category(-100, "副业", "dir/a.png", false))
        // isSync = false keeps the budget in getSyncBudget(false) until it is uploaded.
        db.budgetDao().insertBudget(Budget(id = 3, ledgerId = 1, amount = "500", isMonth = true, isSync = false))
        val chat = Chat(chatText = "午饭12.5", viewType = 1, isUser = true)
        db.chatDao().insertChat(chat)
        // made on the server by another device of this user: a confirmed bill-file import
        val fileId = runBlocking {
            // One header row and one expense row of 25.00.
            val csv = "交易时间,收/支,金额,交易分类,备注\n2024-05-01 12:00:00,支出,25.00,餐饮,面\n".toByteArray()
            val part = MultipartBody.Part.createFormData("file", "bills.csv",
                csv.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
            // The double !! fails the test if the server returns no file info.
            val fileInfo = HttpMethods.api.uploadCSVFile(part).info!!.fileInfo!!
            // After this confirm, the file record exists only on the server until the next start
            // downloads it.
            assertTrue(FileInfoRepo.postServer(fileInfo))
            fileInfo.id
        }

        startApp()
        // Each getSync...(false) call lists rows still unsynced; every list must be empty, meaning
        // each kind of row went up.
        assertTrue(db.billDao().getSyncBill(false).isEmpty())
        assertTrue(db.assetsDao().getSyncAssets(false).isEmpty())
        assertTrue(db.categoryDao().getSyncCategory(false).isEmpty())
        assertTrue(db.budgetDao().getSyncBudget(false).isEmpty())
        assertTrue(db.ledgerDao().getSyncLedger(false).isEmpty())
        assertTrue(db.chatDao().queryUnSync().isEmpty())
        assertNotNull(db.fileInfoDao().queryFileInfoById(fileId))
        // the photo went up first and the bill now points at the server's copy
        val photoPath = db.billDao().queryBillByUUID(bill.uuid)!!.remarkImages!!.single()
        assertTrue(photoPath, photoPath.startsWith("upload/"))

        wipeAppData()
        // After the wipe the device still has the same id, so the login returns the same user and
        // all local data must come back from the server.
        startApp()
        assertEquals(userId, config().decodeInt("userId"))
        db = AppDatabase.getDatabase()
        // The list must hold exactly this bill's uuid, so the confirmed import adds no bill rows
        // here.
        assertEquals(listOf(bill.uuid), db.billDao().getBillList().map { it.uuid })
        // The restored bill keeps the server path, not the path of the local file.
        assertEquals(listOf(photoPath), db.billDao().queryBillByUUID(bill.uuid)?.remarkImages)
        assertEquals("现金", db.assetsDao().queryAssetsById(7)?.name)
        assertEquals("副业", db.categoryDao().getCategory(-100)?.name)
        assertEquals("500", db.budgetDao().getBudgetById(3)?.amount)
        assertNotNull(db.ledgerDao().queryLedgerById(1))
        assertEquals("午饭12.5", db.chatDao().queryByUUid(chat.uuid)?.chatText)
        assertNotNull(db.fileInfoDao().queryFileInfoById(fileId))
    }

    @Test
    fun deletionElsewhereAndManyPagesOfBillsReachTheDevice() {
        setDeviceId("device-paging")
        TestSupport.agreePrivacy()
        startApp()
        var db = AppDatabase.getDatabase()
        // more bills than the server sends in one search page (100)
        val bills = (1..130).map { Bill(categoryId = 1, search = "$it", fDate = 1_700_000_000_000L + it * 60_000L) }
        db.billDao().insertBillList(bills)
        // This start uploads all 130 bills.
        startApp()
        assertTrue(db.billDao().getSyncBill(false).isEmpty())

        // another device of this user deletes one bill: the server keeps it as a soft delete
        val gone = db.billDao().queryBillByUUID(bills[0].uuid)!!.apply { isDelete = true }
        runBlocking { assertTrue(BillRepo.postListServer(listOf(gone))) }
        startApp()
        // The downloaded soft delete removes the local row rather than keeping it flagged.
        assertNull(db.billDao().queryBillByUUID(gone.uuid))
        // 130 − 1 = 129.
        assertEquals(129, db.billDao().getBillList().size)

        wipeAppData()
        startApp()
        db = AppDatabase.getDatabase()
        assertEquals(129, db.billDao().getBillList().size)
        // getBillList(true) returns exactly one row, which together with the 129 accounts for all
        // 130 bills.
        assertEquals(1, db.billDao().getBillList(true).size)
    }

    @Test
    fun refusedRefreshKeepsTheTokensAndAsksToLogInAgain() {
        TestSupport.agreePrivacy()
        // Credentials are written straight into config, so the start skips the first login and
        // tries a refresh that the server refuses.
        config().encode("umid", "device-expired")
        config().encode("userId", 999)
        config().encode("ttjz_accessToken", "stale-access")
        config().encode("ttjz_refreshToken", "stale-refresh")
        startApp()
        assertEquals("stale-access", config().decodeString("ttjz_accessToken"))
        assertEquals("stale-refresh", config().decodeString("ttjz_refreshToken"))
        assertEquals(999, config().decodeInt("userId"))
        val app = MyApplication.app!!
        // generateSequence stops at the first null, so this drains the started activities in
        // order.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), TokenExpireActivity::class.java.name in started)
    }
}
