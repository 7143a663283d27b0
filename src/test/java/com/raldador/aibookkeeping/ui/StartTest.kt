package com.raldador.aibookkeeping.ui

import com.raldador.aibookkeeping.TestSupport
import com.raldador.aibookkeeping.ui.home.MainActivity
import com.raldador.aibookkeeping.ui.privacy.PrivacyActivity
import com.raldador.aibookkeeping.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = TestSupport.resetApp()

    @Test
    fun firstLaunchShowsPrivacyThenMain() {
        val splash = TestSupport.launch(SplashActivity::class.java).get()
        TestSupport.settle(300)
        assertEquals(PrivacyActivity::class.java.name, TestSupport.nextStarted(splash)?.component?.className)
        TestSupport.agreePrivacy()
        val splash2 = TestSupport.launch(SplashActivity::class.java).get()
        TestSupport.settle(300)
        assertEquals(MainActivity::class.java.name, TestSupport.nextStarted(splash2)?.component?.className)
    }
}
