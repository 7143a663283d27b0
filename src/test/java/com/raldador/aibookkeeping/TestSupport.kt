package com.raldador.aibookkeeping

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.raldador.aibookkeeping.biz.RateCacheHelper
import com.raldador.aibookkeeping.db.AppDatabase
import com.raldador.aibookkeeping.eventbus.BillReloadEvent
import com.raldador.aibookkeeping.ui.account.AccountActivity
import com.raldador.aibookkeeping.utils.Configs
import com.raldador.stubserver.StubServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared test plumbing: the backend stand-in on a free local port (the app reaches it through the
 * "aibook.server" property), a reset of the app's process-wide caches between tests, and waiting
 * for the app's background work while the main looper runs.
 */
object TestSupport {
    private var server: StubServer? = null
    private val data by lazy { Files.createTempDirectory("stub-data").toFile() }

    fun server(): StubServer {
        if (server == null) {
            server = StubServer.start(0, data)
            System.setProperty("aibook.server", "http://127.0.0.1:${server!!.port()}/")
        }
        return server!!
    }

    /** Runs [block] while the backend can't be reached: the stand-in stops, then starts again on its port with its data. */
    fun offline(block: () -> Unit) {
        val port = server().port()
        server!!.stop()
        try { block() } finally { server = StubServer.start(port, data) }
    }

    /** Robolectric gives each test a new Application; the app's singletons must not keep the old one. */
    fun resetApp() {
        server()
        Configs::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(Configs.instance, null)
        AppDatabase.databaseInstance = null
        syncEnded.set(false)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private val syncEnded = AtomicBoolean()

    @Subscribe
    fun onBillReload(e: BillReloadEvent) {
        // the start-up sync's last step (InitAndLoginPresenter.sendFirstGetEvent) posts this event
        if (Throwable().stackTrace.any { it.methodName.startsWith("sendFirstGetEvent") }) syncEnded.set(true)
    }

    /** Waits until the start-up sync has ended, so that its downloads can't overwrite a later change. */
    fun awaitStartupSync() = waitUntil(40000) { syncEnded.get() }

    fun agreePrivacy() = Configs.instance.encode("isAgreePrivacy", true)

    /** The user opens the add-bill page and leaves it: it fetches the exchange rates that amounts are shown and summed through. */
    fun openAddBillPage() {
        val page = launch(AccountActivity::class.java)
        waitUntil { RateCacheHelper.getRateList().isNotEmpty() }
        page.pause().stop().destroy()
    }

    /** Runs the main looper until [done] holds, letting IO coroutines and HTTP calls finish. */
    fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(25)
        }
    }

    /** Lets background work settle for [ms] while the main looper runs. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()

    /** The activity the app last asked Android to start, from [from]. */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity
}
