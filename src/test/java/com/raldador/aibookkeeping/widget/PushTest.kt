/*
 * Checks that push is set up only after privacy is agreed, and that a received push message makes
 * the app post a BizEvent with CODE_RECEIVE_PUSH. setUp clears two static fields by reflection so
 * push starts uninitialised. The test registers on EventBus only around the message call, so only
 * events from that call are counted.
 */
package com.raldador.aibookkeeping.widget

import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.base.MyApplication
import com.raldador.aibookkeeping.eventbus.BizEvent
import com.raldador.aibookkeeping.ui.privacy.PrivacyActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import com.raldador.aibookkeeping.umeng.UMengHelper
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: MyApplication get() = ApplicationProvider.getApplicationContext()
    private val push get() = PushAgent.getInstance(app)
    private val events = mutableListOf<BizEvent>()

    @Subscribe
    fun onBizEvent(e: BizEvent) {
        events += e
    }

    @Before
    fun setUp() {
        TestSupport.resetApp()
        // A fresh process: push not yet set up (earlier tests in this JVM may have done it).
        UMengHelper::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.set(null, false)
        // With the instance cleared, getInstance builds a new agent, whose messageHandler is null
        // until the app sets it.
        PushAgent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun pushRegistersAfterPrivacyAndAMessageTellsTheApp() {
        val first = TestSupport.launch(SplashActivity::class.java).get()
        TestSupport.settle(300)
        // Before agreement the splash goes to the privacy screen and sets no message handler.
        assertEquals(PrivacyActivity::class.java.name, TestSupport.nextStarted(first)?.component?.className)
        assertNull(push.messageHandler)

        TestSupport.agreePrivacy()
        TestSupport.launch(SplashActivity::class.java)
        // Both handlers must be set once a launch happens with privacy agreed.
        TestSupport.waitUntil { push.messageHandler != null && push.notificationClickHandler != null }

        EventBus.getDefault().register(this)
        push.messageHandler.dealWithNotificationMessage(app, UMessage(JSONObject(
            """{"msg_id":"m1","title":"记账提醒","text":"今天还没有记账哦","after_open":"go_app"}""")))
        EventBus.getDefault().unregister(this)
        // Exactly one such event for the one message handed to the handler.
        assertEquals(1, events.count { it.code == BizEvent.CODE_RECEIVE_PUSH })
    }
}
