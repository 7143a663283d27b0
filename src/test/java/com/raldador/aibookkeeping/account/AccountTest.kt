/*
 * Drives the app's account flows under Robolectric against the backend from TestSupport: visitor
 * login at start, expired tokens, WeChat binding and login, logout, account cancellation and the
 * Mine tab's pages. Each test starts from setUp's reset, opens the app through SplashActivity,
 * then follows the pages by taking the intents the app asked Android to start and building each
 * activity from them by hand. WeChat is played by a fake installed package carrying the SDK's
 * signing certificate; the auth request the SDK sends is read back, and a response goes through
 * WXEntryActivity to the waiting page.
 */
package com.raldador.aibookkeeping.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.bean.db.Bill
import com.raldador.aibookkeeping.biz.repo.BillRepo
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.net.HttpMethods
import com.raldador.aibookkeeping.ui.about_us.AboutUsActivity
import com.raldador.aibookkeeping.ui.feedback.FeedbackActivity
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.login.BindingErrorActivity
import com.raldador.aibookkeeping.ui.login.LoginActivity
import com.raldador.aibookkeeping.ui.personal.CancelAccountActivity
import com.raldador.aibookkeeping.ui.personal.CancelAccountResultActivity
import com.raldador.aibookkeeping.ui.personal.PersonalActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.token_expire.TokenExpireActivity
import com.raldador.aibookkeeping.ui.web.WebComActivity
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.aibookkeeping.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as WXChecksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The Application Robolectric creates for each test; setUp runs its onCreate again as
     * MyApplication.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestSupport.resetApp()
        // Robolectric started this Application while Configs still held the last test's preferences
        // (resetApp comes after); start it again, as a new process would, so what it stores stays.
        (app as MyApplication).onCreate()
        // Set before any page starts, so the start-up flow runs as after the user agreed to the
        // privacy terms.
        TestSupport.agreePrivacy()
        // Random per test, because the backend keeps one data directory for every test in the run.
        Configs.instance.encode("umid", "account-" + UUID.randomUUID()) // this device's UMeng id
    }

    @Test
    fun expiredTokenOpensTokenExpireAndVisitorLogsInAgain() {
        // Logs a visitor in on a first start, before its tokens are spoiled.
        startApp()
        val userId = LoginCache.getId()
        // Both tokens are replaced, so the restart below can neither use the access token nor
        // refresh it.
        Configs.instance.encode("ttjz_accessToken", "stale")
        Configs.instance.encode("ttjz_refreshToken", "stale")
        TestSupport.launch(SplashActivity::class.java)
        // With no page given, next reads the application's queue of started activities; the splash
        // is expected to have asked for TokenExpireActivity.
        val expire = TestSupport.launch(TokenExpireActivity::class.java, next(null, TokenExpireActivity::class.java)).get()
        click(expire, R.id.btn)
        TestSupport.waitUntil { expire.isFinishing }
        // The page got new tokens for the same account: a visitor is logged in again without any
        // login page.
        assertNotEquals("stale", Configs.instance.decodeString("ttjz_accessToken"))
        assertEquals(userId, LoginCache.getId())
    }

    @Test
    fun visitorBindsWeChatFromLoginPageOnlyWithAgreementTicked() {
        installWeChat()
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        val visitorId = LoginCache.getId()
        val login = openLoginFromMine(main)
        // Without the agreement ticked, only a toast appears and nothing is sent to WeChat.
        click(login.get(), R.id.wechatView)
        assertEquals("请勾选同意相关协议", ShadowToast.getTextOfLatestToast())
        // weChatAsked takes intents off the queue; with no WeChat request among them it reads to
        // the end and leaves the queue empty.
        assertFalse(weChatAsked())
        click(login.get(), R.id.privacySelectImg)
        click(login.get(), R.id.wechatView)
        // weChatAnswers also checks that the request's state names LoginActivity, the page waiting
        // for the code.
        weChatAnswers("wx-" + UUID.randomUUID(), login)
        TestSupport.waitUntil { login.get().isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(LoginCache.isWXBind())
        // Binding keeps the visitor's account: the id before and after is the same.
        assertEquals(visitorId, LoginCache.getId())
    }

    @Test
    fun bindingAWeChatUsedByAnotherAccountOffersToLogIntoIt() {
        installWeChat()
        val code = "wx-" + UUID.randomUUID()
        // The same code is first logged in straight through the API, so that WeChat owns an
        // account other than the visitor's.
        val other = runBlocking { HttpMethods.api.loginV2(loginBody(1, "code", code)) }.info!!.userId // that WeChat's own account
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        val login = openLoginFromMine(main)
        click(login.get(), R.id.privacySelectImg)
        click(login.get(), R.id.wechatView)
        weChatAnswers(code, login)
        // Binding a WeChat that owns an account makes the login page open BindingErrorActivity and
        // close itself.
        val error = Robolectric.buildActivity(BindingErrorActivity::class.java, next(login.get(), BindingErrorActivity::class.java)).setup()
        assertTrue(login.get().isFinishing)
        assertEquals("继续登录", text(error.get(), R.id.btn_bottom))
        click(error.get(), R.id.btn_bottom)
        // 继续登录 asks WeChat again, and this time the answer goes to the error page.
        weChatAnswers(code, error)
        TestSupport.waitUntil { error.get().isFinishing }
        // The phone is now logged into the WeChat's own account, not the visitor's.
        assertEquals(other.toString(), LoginCache.getId())
        assertTrue(LoginCache.isWXBind())
    }

    @Test
    fun qqLoginFromBindingErrorReportsThatQQIsMissing() {
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        val userId = LoginCache.getId()
        // The error page is opened directly, with the argument 2, rather than through a failed
        // binding.
        BindingErrorActivity.start(main, 2)
        val error = TestSupport.launch(BindingErrorActivity::class.java, next(main, BindingErrorActivity::class.java)).get()
        // No QQ package is installed, so the bottom button's login fails with a toast and the page
        // stays open.
        click(error, R.id.btn_bottom)
        TestSupport.settle(300)
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
        assertFalse(error.isFinishing)
        assertEquals(userId, LoginCache.getId())
    }

    @Test
    fun mineTabShowsVisitorIdBookkeepingDaysAndBillCount() {
        startApp()
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        // Worked: noon today, 11:59 today and noon three days back are three bills on two distinct
        // days, which dayText must show as 2.
        val days = listOf(noon, noon - 60_000, noon - 3 * 86_400_000L) // three bills on two days, kept from another phone
        // The bills go only to the server, as if kept from another phone; the second start below
        // must download them.
        runBlocking { BillRepo.postListServer(days.mapIndexed { i, t -> bill(i + 1, t) }) }
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        TestSupport.waitUntil { runBlocking { BillRepo.getBillList() }.size == 3 }
        val mine = mineTab(main)
        TestSupport.waitUntil { text(mine, R.id.countText) == "3" }
        assertEquals("未登录", text(mine, R.id.text_name))
        // A visitor is shown by the nickId of its cached user, after the 游客ID: prefix.
        assertEquals("游客ID:" + LoginCache.getUser()!!.nickId, text(mine, R.id.text_tip))
        assertEquals("2", text(mine, R.id.dayText))
    }

    @Test
    fun shareFromMineGoesToWeChat() {
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        // mineTab returns the tab's root view, so ids inside the tab are found from it.
        click(mineTab(main), R.id.shareView)
        // Intents started before the share are passed over until one with ACTION_SEND.
        val share = next(main) { it.action == Intent.ACTION_SEND }
        assertEquals("com.tencent.mm", share.`package`)
        assertEquals("你离财富自由只差一个元元记账！", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://cdn.app.example/ftp/download/aishare_1.html"))
    }

    @Test
    fun personalPageSavesAnEditedNickname() {
        installWeChat()
        val personal = openPersonal()
        val edit = personal.get().findViewById<EditText>(R.id.userNameEdit)
        assertEquals(LoginCache.getUser()!!.nickName, edit.text.toString())
        // The edit follows the user's steps: tap edit, keyboard up, type, keyboard down; the wait
        // below covers the save.
        click(personal.get(), R.id.editView)
        keyboard(personal.get(), true)
        edit.setText("小明")
        keyboard(personal.get(), false)
        TestSupport.waitUntil { LoginCache.getUser()?.nickName == "小明" }
        // A token refresh returns the user record the backend holds, which shows the name reached
        // the server.
        val again = runBlocking { HttpMethods.api.refreshToken() }.info!!.user!! // what the server now holds
        assertEquals("小明", again.nickName)
    }

    @Test
    fun personalPageUploadsAPickedAvatar() {
        installWeChat()
        val personal = openPersonal()
        // Tapping the avatar first asks for permissions; the request is read back from the shadow
        // activity.
        click(personal.get(), R.id.img_head)
        val asked = shadowOf(personal.get()).lastRequestedPermission
        // The grant is recorded in the shadow application too, so later permission checks pass.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // No dialog answers the request here, so the result is delivered by hand with each
        // permission granted.
        personal.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val pick = shadowOf(personal.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // A small file under the cache directory plays the picked photo; its bytes are compared
        // with the upload later.
        val photo = File(app.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        shadowOf(personal.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        TestSupport.waitUntil { LoginCache.getUser()?.headImage != null }
        val head = LoginCache.getUser()!!.headImage!!
        // headImage is a path under the backend's address; the bytes served there must equal the
        // photo's.
        val served = URL(System.getProperty("aibook.server") + head).readBytes()
        assertEquals(photo.readBytes().toList(), served.toList())
    }

    @Test
    fun personalPageBindsWeChatToAQQAccount() {
        installWeChat()
        // Creates a QQ account on the backend with a random openId.
        val qq = runBlocking { HttpMethods.api.loginV2(loginBody(2, "openId", "qq-" + UUID.randomUUID())) }.info!!
        // signed in with QQ on this phone earlier, stored as LoginVM stores a login
        Configs.instance.encode("userId", qq.userId)
        Configs.instance.encode("ttjz_accessToken", qq.accessToken)
        Configs.instance.encode("ttjz_refreshToken", qq.refreshToken)
        Configs.instance.encode("loginType", 2)
        Configs.instance.encode("loginInfo", qq)
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        click(mineTab(main), R.id.img_head)
        val personal = Robolectric.buildActivity(PersonalActivity::class.java, next(main, PersonalActivity::class.java)).setup()
        assertEquals("去绑定", text(personal.get(), R.id.text1))
        click(personal.get(), R.id.wechatView)
        weChatAnswers("wx-" + UUID.randomUUID(), personal)
        assertFalse(weChatAsked()) // asked only once
        TestSupport.waitUntil { LoginCache.isWXBind() }
        // The WeChat is bound to the QQ account: the logged-in id stays the QQ user's.
        assertEquals(qq.userId.toString(), LoginCache.getId())
        assertEquals(View.VISIBLE, personal.get().findViewById<View>(R.id.wechatText).visibility)
        assertEquals(View.GONE, personal.get().findViewById<View>(R.id.text1).visibility)
    }

    @Test
    fun logOutClearsTheLoginAndTheNextUserGetsItsOwnDatabase() {
        installWeChat()
        val personal = openPersonal()
        val first = LoginCache.getId()
        // The database file is named per user; its name is kept to compare with the next user's.
        val firstDb = AppDatabase.getDatabase().openHelper.databaseName
        click(personal.get(), R.id.changeAccountText)
        // Confirms the logout in the dialog the link opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
        assertTrue(personal.get().isFinishing)
        assertFalse(LoginCache.hasLogin())
        assertNull(Configs.instance.decodeString("ttjz_accessToken"))
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        val login = Robolectric.buildActivity(LoginActivity::class.java, next(personal.get(), LoginActivity::class.java)).setup()
        assertEquals(View.GONE, login.get().findViewById<View>(R.id.notLoginText).visibility)
        click(login.get(), R.id.privacySelectImg)
        click(login.get(), R.id.wechatView)
        weChatAnswers("wx-" + UUID.randomUUID(), login)
        TestSupport.waitUntil { login.get().isFinishing && LoginCache.hasLogin() }
        assertNotEquals(first, LoginCache.getId())
        val db = AppDatabase.getDatabase().openHelper.databaseName
        assertNotEquals(firstDb, db)
        // Each database name ends with its user's id, so switching users switches files.
        assertTrue(db!!.endsWith(LoginCache.getId()))
    }

    @Test
    fun cancelAccountDeregistersAfterTwoWarningsAndReturnsToLogin() {
        installWeChat()
        // The code is kept so it can be logged in with again after cancelling.
        val code = "wx-" + UUID.randomUUID()
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        bindWeChat(main, code)
        // The user is read before cancelling, for the nickname and nickId the result page must
        // quote.
        val user = LoginCache.getUser()!!
        click(mineTab(main), R.id.img_head)
        val personal = TestSupport.launch(PersonalActivity::class.java, next(main, PersonalActivity::class.java)).get()
        click(personal, R.id.logout)
        val warn = TestSupport.launch(CancelAccountActivity::class.java, next(personal, CancelAccountActivity::class.java)).get()
        // The first warning page refuses to go on until selectImg is ticked.
        click(warn, R.id.btn)
        assertEquals("请勾选知晓并同意", ShadowToast.getTextOfLatestToast())
        click(warn, R.id.selectImg)
        click(warn, R.id.btn)
        // Going on opens a second CancelAccountActivity, the final confirmation.
        val confirm = TestSupport.launch(CancelAccountActivity::class.java, next(warn, CancelAccountActivity::class.java)).get()
        click(confirm, R.id.tv_confirm_cancellation)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom))
        val result = TestSupport.launch(CancelAccountResultActivity::class.java, next(confirm, CancelAccountResultActivity::class.java)).get()
        assertFalse(LoginCache.hasLogin())
        assertTrue(text(result, R.id.tv_gray_text).contains("“${user.nickName}”（ID：${user.nickId}）"))
        click(result, R.id.btn)
        val back = next(result, MainActivity::class.java)
        // A fresh MainActivity takes the result page's intent through newIntent, as a running one
        // would, and must then ask for LoginActivity with isExpire set.
        Robolectric.buildActivity(MainActivity::class.java).setup().newIntent(back).get().let { home ->
            val login = next(home, LoginActivity::class.java)
            assertTrue(login.getBooleanExtra("isExpire", false))
        }
        val again = runBlocking { HttpMethods.api.loginV2(loginBody(1, "code", code)) }.info!!
        assertTrue(again.isNew) // the server no longer knows that WeChat
    }

    @Test
    fun feedbackIsSentWithContactButTooShortTextIsRefused() {
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        click(mineTab(main), R.id.feedbackView)
        val feedback = TestSupport.launch(FeedbackActivity::class.java, next(main, FeedbackActivity::class.java)).get()
        // " 太慢了 " is five characters with its spaces, yet it is refused, so the spaces don't count
        // toward the minimum of five.
        feedback.findViewById<EditText>(R.id.contentEdit).setText(" 太慢了 ")
        click(feedback, R.id.submitText)
        assertEquals("问题描述不少于5个字", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.contentEdit).setText("语音记账识别太慢了")
        feedback.findViewById<EditText>(R.id.phoneEdit).setText("13800000000")
        click(feedback, R.id.submitText)
        TestSupport.waitUntil { feedback.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutUsShowsVersionAndChannelAndOpensAgreementPages() {
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        click(mineTab(main), R.id.aboutUsView)
        val about = TestSupport.launch(AboutUsActivity::class.java, next(main, AboutUsActivity::class.java)).get()
        assertEquals("V1.0.0", text(about, R.id.appVersion))
        assertEquals("official", text(about, R.id.appChannel))
        // userText opens the user agreement in WebComActivity; its title and loaded address are
        // checked.
        click(about, R.id.userText)
        val web = TestSupport.launch(WebComActivity::class.java, next(about, WebComActivity::class.java)).get()
        assertEquals("使用协议", text(web, R.id.titleText))
        assertEquals("https://cdn.example/ftp/XXMZYS/aibook/aiBookUserPrivate.html",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        click(web, R.id.iv_back)
        assertTrue(web.isFinishing)
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    fun expiredWeChatLoginGoesToTheLoginPageWhichBackCannotLeave() {
        installWeChat()
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        // Unlike the visitor case above, this account has WeChat bound before its tokens are
        // spoiled.
        bindWeChat(main, "wx-" + UUID.randomUUID())
        Configs.instance.encode("ttjz_accessToken", "stale")
        Configs.instance.encode("ttjz_refreshToken", "stale")
        TestSupport.launch(SplashActivity::class.java)
        val expire = TestSupport.launch(TokenExpireActivity::class.java, next(null, TokenExpireActivity::class.java)).get()
        click(expire, R.id.btn)
        // A bound account is not logged in again: the button opens LoginActivity and
        // TokenExpireActivity closes.
        val login = TestSupport.launch(LoginActivity::class.java, next(expire, LoginActivity::class.java)).get()
        assertTrue(expire.isFinishing)
        assertEquals(View.GONE, login.findViewById<View>(R.id.notLoginText).visibility)
        // Back is swallowed, so the user can't leave the page without logging in.
        login.onBackPressed()
        assertFalse(login.isFinishing)
    }

    @Test
    fun cancelledWeChatOrNoWeChatLogsNobodyIn() {
        installWeChat()
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        val login = openLoginFromMine(main)
        click(login.get(), R.id.privacySelectImg)
        click(login.get(), R.id.wechatView)
        weChatAnswers(null, login, BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast())
        // With the package removed, the next tap is refused with a toast.
        shadowOf(app.packageManager).deletePackage(WX)
        click(login.get(), R.id.wechatView)
        assertEquals("本地没有微信", ShadowToast.getTextOfLatestToast())
        TestSupport.settle(300)
        assertFalse(login.get().isFinishing)
        assertFalse(LoginCache.isWXBind())
    }

    @Test
    fun nicknameIsCutAtTenCharacters() {
        installWeChat()
        val personal = openPersonal()
        click(personal.get(), R.id.editView)
        keyboard(personal.get(), true)
        // Worked: the text is twelve characters; the field warns with a toast and keeps the first
        // ten, which is what gets saved.
        personal.get().findViewById<EditText>(R.id.userNameEdit).setText("一二三四五六七八九十十一")
        assertEquals("字太多记不住啦~", ShadowToast.getTextOfLatestToast())
        keyboard(personal.get(), false)
        TestSupport.waitUntil { LoginCache.getUser()?.nickName == "一二三四五六七八九十" }
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app from its launcher; returns the intent for MainActivity once someone is logged in. */
    private fun startApp(): Intent {
        // The intent is taken from the splash page's queue; callers build MainActivity from it.
        val splash = TestSupport.launch(SplashActivity::class.java).get()
        val main = next(splash, MainActivity::class.java)
        // Returns only once some user, visitor or stored, is logged in.
        TestSupport.waitUntil { LoginCache.hasLogin() }
        return main
    }

    private fun mineTab(main: Activity): View {
        // ll_mine is the tab button; the tab's content may show later, hence the wait.
        click(main, R.id.ll_mine)
        TestSupport.waitUntil { main.findViewById<View>(R.id.aboutUsView)?.isShown == true }
        // The root view of the tab lets callers find any of its ids.
        return main.findViewById<View>(R.id.aboutUsView).rootView
    }

    private fun openLoginFromMine(main: Activity): ActivityController<LoginActivity> {
        click(mineTab(main), R.id.img_head)
        return Robolectric.buildActivity(LoginActivity::class.java, next(main, LoginActivity::class.java)).setup()
    }

    /** Binds WeChat [code] to the visitor through Mine and the login page. */
    private fun bindWeChat(main: Activity, code: String) {
        val login = openLoginFromMine(main)
        click(login.get(), R.id.privacySelectImg)
        click(login.get(), R.id.wechatView)
        weChatAnswers(code, login)
        // The login page closes once the binding is done, so waiting for it waits for the binding.
        TestSupport.waitUntil { login.get().isFinishing }
    }

    /** A visitor binds WeChat, then opens the personal page from Mine. */
    private fun openPersonal(): ActivityController<PersonalActivity> {
        val main = TestSupport.launch(MainActivity::class.java, startApp()).get()
        bindWeChat(main, "wx-" + UUID.randomUUID())
        click(mineTab(main), R.id.img_head)
        return Robolectric.buildActivity(PersonalActivity::class.java, next(main, PersonalActivity::class.java)).setup()
    }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    private fun click(root: View, id: Int) = click(root.findViewById<View>(id))

    private fun click(view: View) {
        view.performClick()
        // Each click is followed by 100 ms of main-looper work so the click's coroutines and HTTP
        // calls can finish.
        TestSupport.settle(100)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The next activity the app asked Android to start (of class [cls]; others started before it are passed over). */
    private fun next(from: Activity?, cls: Class<*>): Intent = next(from, cls.name)

    private fun next(from: Activity?, className: String): Intent = next(from) { it.component?.className == className }

    private fun next(from: Activity?, match: (Intent) -> Boolean): Intent {
        // Started intents are read from the page's shadow, or from the application's when no page
        // is given.
        val shadow = if (from == null) shadowOf(app) else shadowOf(from)
        var found: Intent? = null
        TestSupport.waitUntil {
            // Worked: with queued intents [A, B] and B wanted, A is taken and dropped, then B is
            // found; an empty queue ends the inner loop, and waitUntil tries again every 25 ms
            // until 20 s pass.
            while (found == null) found = (shadow.nextStartedActivity ?: break).takeIf(match)
            found != null
        }
        return found!!
    }

    /**
     * Builds {"loginType": type, key: id} as JSON, the body loginV2 takes.
     */
    private fun loginBody(type: Int, key: String, id: String) =
        JSONObject().put("loginType", type).put(key, id).toString().toRequestBody("application/json".toMediaTypeOrNull())

    /**
     * fDate and date are the same moment, in milliseconds and as local text.
     */
    private fun bill(recordId: Int, fDate: Long) = Bill(recordId = recordId, categoryId = 1, categoryName = "餐饮", categoryIcon = "icon_food", search = "12.5",
        fDate = fDate, date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(fDate), isSync = true)

    /** Plays the soft keyboard: while it is up, the window shows less than the root view's height. */
    private fun keyboard(activity: Activity, up: Boolean) {
        val root = activity.window.decorView
        // Up: the root is laid out 1000 px taller than its height, so the visible window is
        // smaller than the root; down: requestLayout restores its own size.
        if (up) root.layout(0, 0, root.width, root.height + 1000) else root.requestLayout()
        // The global layout callback is fired at once so listeners see the taller layout; the down
        // case is left to the layout pass.
        if (up) root.viewTreeObserver.dispatchOnGlobalLayout()
        TestSupport.settle(100)
    }

    /** Whether a request to WeChat is still waiting (the queue of started activities is used up). */
    private fun weChatAsked() = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.packageName == WX }

    /** WeChat, installed with its signing certificate, as the WeChat SDK checks it. */
    private fun installWeChat() {
        // The SDK's expected certificate is read from its private constant, so the fake package
        // passes the SDK's signature check.
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WX
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = WX
                // The same WX_SDK value is sent back as the version in weChatAnswers.
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", WX_SDK) }
            }
        })
    }

    /**
     * Plays WeChat: takes the auth request the SDK sent, and answers it with [code] through
     * WXEntryActivity as WeChat does; the answer is handed on to the waiting page [to].
     */
    private fun <T : Activity> weChatAnswers(code: String?, to: ActivityController<T>, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        // The SDK's request is an intent to WeChat's stub entry page; its extras rebuild the
        // SendAuth.Req.
        val req = SendAuth.Req(next(null, "$WX.plugin.base.stub.WXEntryActivity").extras)
        // The request's state is the class name of the page waiting for the answer, which
        // WXEntryActivity later opens.
        assertEquals(to.get().javaClass.name, req.state)
        // State and transaction are copied from the request, since WXEntryActivity opens the page
        // only when the state matches SocialHelper.wxState.
        val resp = SendAuth.Resp().apply { this.code = code; state = req.state; transaction = req.transaction; this.errCode = errCode }
        // The app id here is the one WXEntryActivity registers; the checksum below is computed by
        // WXChecksum.a over this content, the version and the package.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        val answer = Intent().setClassName(app, WXEntryActivity::class.java.name)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", WX_SDK)
            .putExtra("_mmessage_appPackage", WX)
            .putExtra("_mmessage_checksum", WXChecksum.a(content, WX_SDK, WX))
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        assertTrue(entry.isFinishing)
        // The intent WXEntryActivity started for the waiting page is delivered through newIntent,
        // as its SINGLE_TOP and CLEAR_TOP flags would do on a device.
        to.newIntent(next(entry, to.get().javaClass))
    }

    private companion object {
        const val WX = "com.tencent.mm"
        const val WX_SDK = 0x28000000
    }
}
