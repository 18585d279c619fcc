package com.oblalin.aurora

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.network.BackendSetting
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user would under Robolectric: the stand-in server runs on a free port with a
 * seed file, the backend setting points the app at it, and each activity that the app starts is
 * created in turn.
 */
class AppDriver(seed: File = File("stubs/server/seed.json")) : AutoCloseable {
    val server: StandInServer = StandInServer.start(seed, 0)

    val app: Application get() = RuntimeEnvironment.getApplication()

    init {
        System.setProperty(BackendSetting.PROPERTY, server.url())
        // What the system does when the app's process starts on a device (Robolectric makes them only on first use):
        // each content provider that the manifest declares is created.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
        }
    }

    /** Runs the main looper, its clock moving on, until [done] holds, letting network threads answer in between. */
    fun <T> await(timeoutMs: Long = 10_000, done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { if (it != false) return it }
            check(System.currentTimeMillis() < end) { "timed out; server saw: " + server.store.requests }
            Thread.sleep(20)
        }
    }

    /** The activities created so far; close() destroys them, so that none outlives its test. */
    private val created = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { created.add(it) }.setup().get()

    /** Waits for the next activity that the app starts and creates it. */
    fun next(timeoutMs: Long = 10_000): Activity {
        val intent = await(timeoutMs) { shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(type, intent)
    }

    /** Signs [email] in from the splash, as a user does, and returns the first screen after the splash. */
    fun signIn(email: String): Activity {
        launch(com.oblalin.aurora.splash.SplashActivity::class.java)
        val login = next() as com.oblalin.aurora.sfcore.loginflow.LoginActivity
        login.findViewById<android.widget.EditText>(R.id.loginEmail).setText(email)
        login.findViewById<android.view.View>(R.id.loginContinue).performClick()
        var screen = next(15_000)
        while (screen is com.oblalin.aurora.splash.SplashActivity) screen = next(15_000)
        return screen
    }

    override fun close() {
        created.reversed().forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        // Database tasks still running would meet the database that Robolectric resets after the test.
        val tasks = android.os.AsyncTask.THREAD_POOL_EXECUTOR as java.util.concurrent.ThreadPoolExecutor
        val end = System.currentTimeMillis() + 5_000
        while (tasks.activeCount > 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        System.clearProperty(BackendSetting.PROPERTY)
        server.stop()
    }
}
