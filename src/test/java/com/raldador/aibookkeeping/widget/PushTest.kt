package com.raldador.aibookkeeping.widget

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.ui.privacy.PrivacyActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    private val push get() = PushAgent.getInstance(app)

    @Before
    fun setUp() {
        TestSupport.resetApp()
        // A fresh process: push not yet set up (earlier tests in this JVM may have done it).
        UMengHelper::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.set(null, false)
        PushAgent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** A message as the push service delivers it to the app's message handler. */
    private fun arrive(json: String): android.app.Notification {
        val manager = app.getSystemService(NotificationManager::class.java)
        val before = shadowOf(manager).allNotifications.size
        push.messageHandler.dealWithNotificationMessage(app, UMessage(JSONObject(json)))
        return shadowOf(manager).allNotifications.also { assertEquals(before + 1, it.size) }.last()
    }

    /** Taps [notification] and returns the activity the tap starts. */
    private fun tap(notification: android.app.Notification): Intent {
        notification.contentIntent.send()
        TestSupport.settle(100)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun job74_pushRegistersAfterPrivacyShowsMessagesAndTapsOpenAppOrUrl() {
        val first = TestSupport.launch(SplashActivity::class.java).get()
        TestSupport.settle(300)
        assertEquals(PrivacyActivity::class.java.name, TestSupport.nextStarted(first)?.component?.className)
        assertNull(push.messageHandler)

        TestSupport.agreePrivacy()
        TestSupport.launch(SplashActivity::class.java)
        TestSupport.waitUntil { push.messageHandler != null && push.notificationClickHandler != null }

        val reminder = arrive("""{"msg_id":"m1","title":"记账提醒","text":"今天还没有记账哦","after_open":"go_app"}""")
        assertEquals("记账提醒" to "今天还没有记账哦", shadowOf(reminder).contentTitle to shadowOf(reminder).contentText)
        assertEquals(SplashActivity::class.java.name, tap(reminder).component?.className)

        val news = arrive("""{"msg_id":"m2","title":"活动","text":"点开看看","after_open":"go_url","url":"https://news.test/a"}""")
        val opened = tap(news)
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://news.test/a"), opened.action to opened.data)
    }
}
