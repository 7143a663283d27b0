/*
 * Walks through the launch screens under Robolectric: the splash, the privacy dialog with its
 * links and its agree and deny buttons, the four home tabs with the chat that opens after the
 * background login, and the aibook link. Android does not start activities here. Instead, follow
 * reads the intent the current activity asked for, checks its target class and launches it with
 * TestSupport, so each step runs only when the test drives it. setUp gives the device a random
 * ANDROID_ID, so each test's background login uses a new id.
 */
package com.raldador.aibookkeeping.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.raldador.aibookkeeping.R
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.ui.chat.ChatActivity
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.home.asset.AssetFragment
import com.raldador.aibookkeeping.ui.home.detail.HomeDetailFragment
import com.raldador.aibookkeeping.ui.home.mine.HomeMineFragment
import com.raldador.aibookkeeping.ui.home.statistics.HomeStatisticsFragment
import com.raldador.aibookkeeping.ui.privacy.PrivacyActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.ui.web.WebComActivity
import com.raldador.aibookkeeping.user.LoginCache
import com.raldador.aibookkeeping.utils.PrivacyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        TestSupport.resetApp()
        // Every device has an ANDROID_ID (the visitor id when UMeng gives no UMID); Robolectric's has none.
        Settings.Secure.putString(app().contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().take(16))
    }

    private fun app(): Application = ApplicationProvider.getApplicationContext()

    /** Starts the activity [from] asked Android to start, as Android would; checks its class. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = TestSupport.nextStarted(from)
        // A null intent fails here as a class mismatch rather than later inside launch.
        assertEquals(cls.name, intent?.component?.className)
        return TestSupport.launch(cls, intent)
    }

    private fun launcher(): ActivityController<SplashActivity> {
        // The package's own launch intent, so the splash receives the action and category a
        // launcher would send.
        return TestSupport.launch(SplashActivity::class.java, app().packageManager.getLaunchIntentForPackage(app().packageName))
    }

    /** The first run: the privacy dialog over the splash screen. */
    private fun firstRunPrivacy(): Pair<ActivityController<SplashActivity>, ActivityController<PrivacyActivity>> {
        val splash = launcher()
        TestSupport.settle(100)
        val privacy = follow(splash.get(), PrivacyActivity::class.java)
        // The splash is paused as it would be under the dialog. Tests resume it after the dialog
        // closes to see what it does next.
        splash.pause()
        return splash to privacy
    }

    /**
     * Runs main-looper tasks due within the next 600 ms, covering the splash's delayed finish that
     * the first test checks.
     */
    private fun finishDelayed() = ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

    @Test
    fun firstLaunchAgreeGoesToMain() {
        val (splash, privacy) = firstRunPrivacy()
        privacy.get().findViewById<View>(R.id.btn_agree).performClick()
        assertTrue(privacy.get().isFinishing)
        assertTrue(PrivacyUtil.isCacheAgree())
        // Resuming the splash is what makes it act on the stored agreement and move on to Main.
        splash.resume()
        TestSupport.settle(100)
        follow(splash.get(), MainActivity::class.java)
        finishDelayed()
        assertTrue(splash.get().isFinishing)
        // The next launch goes straight on to the home screen.
        val again = launcher()
        TestSupport.settle(100)
        follow(again.get(), MainActivity::class.java)
    }

    @Test
    fun privacyLinksOpenTheirPages() {
        val (_, privacy) = firstRunPrivacy()
        val content = privacy.get().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        assertTrue(content.movementMethod is LinkMovementMethod)
        // Sorted by start offset, so the links pair with the titles in text order whatever order
        // getSpans returns them in.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私协议》"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        for ((link, title) in links.zip(listOf("用户协议", "隐私协议"))) {
            // Clicking a span starts WebComActivity from the dialog; follow then launches it.
            link.onClick(content)
            val web = follow(privacy.get(), WebComActivity::class.java).get()
            assertEquals(title, web.findViewById<TextView>(R.id.titleText).text.toString())
            val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            assertTrue(url, url.endsWith(if (title == "用户协议") "aiBookUserPrivate.html" else "Private.html"))
        }
    }

    @Test
    fun privacyCannotBePassedWithoutAgreeing() {
        // Back closes the dialog only: the splash asks again.
        val (splash, privacy) = firstRunPrivacy()
        privacy.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(privacy.get().isFinishing)
        splash.resume()
        TestSupport.settle(100)
        // Nothing was stored, so the resumed splash opens the dialog again.
        val privacy2 = follow(splash.get(), PrivacyActivity::class.java)
        splash.pause()
        // Deny closes every screen of the app and stores nothing.
        privacy2.get().findViewById<View>(R.id.btn_deny).performClick()
        // Both the dialog and the splash behind it must be finishing.
        assertTrue(privacy2.get().isFinishing && splash.get().isFinishing)
        assertFalse(PrivacyUtil.isCacheAgree())
    }

    @Test
    fun mainShowsFourTabsAndOpensChatAfterLogin() {
        TestSupport.agreePrivacy()
        val splash = launcher()
        TestSupport.settle(100)
        val main = follow(splash.get(), MainActivity::class.java).get()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        // tabs and pages share index order, so index i pairs a bar item with its fragment.
        val tabs = listOf(R.id.ll_detail, R.id.ll_statistics, R.id.ll_asset, R.id.ll_mine)
        val pages = listOf(HomeDetailFragment::class.java, HomeStatisticsFragment::class.java,
            AssetFragment::class.java, HomeMineFragment::class.java)
        assertEquals(listOf("明细", "统计", "资产", "我的"), listOf(R.id.tv_detail, R.id.tv_statistics, R.id.tv_asset, R.id.tv_mine)
            .map { main.findViewById<TextView>(it).text.toString() })
        // Visits 1, 2, 3 and then 0, so every tab, the first included, is reached by a click from
        // another tab.
        for (i in listOf(1, 2, 3, 0)) {
            main.findViewById<View>(tabs[i]).performClick()
            TestSupport.settle(100)
            assertEquals(i, pager.currentItem)
            // single fails if more than one fragment is resumed, so only the selected page may be
            // active.
            val shown = (main as FragmentActivity).supportFragmentManager.fragments.single { it.isResumed }
            assertTrue(pages[i].isInstance(shown))
        }
        // Swiping moves the bar's selection too.
        pager.currentItem = 2
        TestSupport.settle(100)
        // The selected tab's text is black_222 and the others are grey_999.
        assertEquals(main.getColor(R.color.black_222), main.findViewById<TextView>(R.id.tv_asset).currentTextColor)
        assertEquals(main.getColor(R.color.grey_999), main.findViewById<TextView>(R.id.tv_detail).currentTextColor)
        // The background login stores a token, then the chat opens by itself.
        TestSupport.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue(LoginCache.isLogin())
        follow(main, ChatActivity::class.java)
    }

    @Test
    fun aibookLinkStartsThroughSplash() {
        TestSupport.agreePrivacy()
        // A BROWSABLE view intent for the aibook scheme; resolveActivity checks that the manifest
        // routes it to SplashActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aibook://open")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        // setClassName makes the intent explicit for the launch while keeping its data and
        // category.
        val splash = TestSupport.launch(SplashActivity::class.java, link.setClassName(app(), target.name))
        TestSupport.settle(100)
        follow(splash.get(), MainActivity::class.java)
    }
}
