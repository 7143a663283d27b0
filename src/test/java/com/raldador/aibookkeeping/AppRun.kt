package com.raldador.aibookkeeping

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.raldador.aibookkeeping.ui.privacy.PrivacyActivity
import com.raldador.aibookkeeping.user.LoginCache
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.UUID

/**
 * Starts the app in its host and shows what a user sees (not part of the test run):
 *   mvn -q test -Dtest=AppRun -Drun.app=true -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in, lets Robolectric create MyApplication from the manifest, launches the
 * manifest's MAIN/LAUNCHER activity, taps 同意并继续 on the first-run privacy dialog, follows every activity
 * the app starts until the screen settles, then prints the texts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h780dp-xhdpi")
class AppRun {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun run() {
        assumeTrue("runs only with -Drun.app=true", System.getProperty("run.app") == "true")
        val out = File(System.getProperty("buildDir") ?: "target").absoluteFile
        val log = File(out, "app-start.log")
        val console = System.out
        // The app's own stack traces and logs go to a file; the console shows the screens.
        System.setErr(PrintStream(FileOutputStream(log), true))
        TestSupport.resetApp()
        console.println("Backend stand-in: ${System.getProperty("aibook.server")}")
        console.println("Application: ${app.javaClass.name} (from the manifest)")
        // A device has an ANDROID_ID (the app's visitor id when UMeng has no UMID); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().take(16))
        // The device is online (the stand-in answers); Robolectric's active network has no capabilities.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)

        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        console.println("Launcher activity: ${launcher.name}")
        open(main.setClassName(app, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), console)

        var agreed = false
        var quietSince = System.currentTimeMillis()
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            tick()
            var changed = false
            shadowOf(app).nextStartedActivity?.let { open(it, console); changed = true }
            if (closeFinished()) changed = true
            val top = stack.lastOrNull()?.get() ?: break
            if (top is PrivacyActivity && !agreed) {
                settleFor(300)
                printTexts(top, console)
                console.println("User taps 同意并继续")
                top.findViewById<View>(R.id.btn_agree).performClick()
                agreed = true
                changed = true
            }
            if (changed) quietSince = System.currentTimeMillis()
            if (LoginCache.isLogin() && System.currentTimeMillis() - quietSince > 3000) break
        }
        val top = stack.lastOrNull()?.get() ?: throw AssertionError("the app closed every screen")
        console.println("\n=== On screen now: ${top.javaClass.simpleName} (resumed) ===")
        printTexts(top, console)
        val png = File(out, "app-start.png")
        screenshot(top, png)
        console.println("\nWindow picture: ${png.path}\nApp log (stderr): ${log.path}")
    }

    /** Runs the main looper while real and Android time pass together (IO coroutines, HTTP, delays). */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }

    private fun settleFor(ms: Long) = repeat((ms / 25).toInt()) { tick() }

    /**
     * Starts the activity as Android would: singleTask brings the existing one back with onNewIntent,
     * clearing what is above it; singleInstance brings it to the front, clearing nothing.
     */
    private fun open(intent: Intent, console: PrintStream) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: return console.println("(no activity here for $intent)")
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        closeFinished() // a finishing activity takes no new intent
        val existing = stack.indexOfFirst { it.get().javaClass == cls }
        if (existing >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            val c = stack[existing]
            if (c !== stack.last()) { // its task comes to the front over the others, whose screens stay
                stack.last().pause()
                stack.remove(c)
                stack.add(c)
                if (stopped.remove(c)) c.restart()
                c.resume()
            }
            console.println("-> ${cls.simpleName} (onNewIntent)")
            c.newIntent(intent)
            return
        }
        if (existing >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            stack.subList(existing + 1, stack.size).forEach { it.get().finish() }
            closeFinished()
            console.println("-> ${cls.simpleName} (onNewIntent)")
            stack[existing].newIntent(intent)
            return
        }
        console.println("-> ${cls.simpleName}")
        val below = stack.lastOrNull()
        below?.pause()
        val c = Robolectric.buildActivity(cls, intent).setup()
        stack.add(c)
        val a = c.get().theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        if (below != null && !a.getBoolean(0, false)) {
            below.stop()
            stopped.add(below)
        }
        a.recycle()
    }

    /** Destroys finished activities and brings the one below back to the front. */
    private fun closeFinished(): Boolean {
        val done = stack.filter { it.get().isFinishing }
        if (done.isEmpty()) return false
        val top = stack.last()
        for (c in done) {
            if (c === top) c.pause()
            if (c !in stopped) c.stop()
            c.destroy()
            stack.remove(c)
            stopped.remove(c)
        }
        val next = stack.lastOrNull()
        if (next != null && top in done) {
            if (stopped.remove(next)) next.restart()
            next.resume()
        }
        return true
    }

    private fun printTexts(activity: Activity, console: PrintStream) {
        console.println("[${activity.javaClass.simpleName}]")
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
            if (v is TextView) {
                val t = v.text?.toString()?.trim().orEmpty()
                val shown = if (t.isEmpty() && v is EditText) v.hint?.let { "($it)" }.orEmpty() else t
                if (shown.isNotEmpty()) console.println("  " + shown.replace("\n", "\n  "))
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
