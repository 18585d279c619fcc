package com.oblalin.aurora

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.auth.token.TokenManager
import app.core.LocaleChangeEventBus
import app.core.ClearDatabaseEventRelay
import app.core.LogMessageEventRelay
import app.core.FeedEventDispatcher
import app.core.LogoutEventRelay
import app.core.RenewalSubject
import app.core.RestartEventRelay
import app.core.SessionHolder
import app.core.DismissAlertEventRelay
import app.core.VerifyEmailRequestRelay
import app.core.EnableDisableComponentRelay
import app.core.SurveyAlertEventRelay
import app.core.VerifyEventBusRelay
import app.network.BackendSetting
import app.userinfo.network.UserInfoRepository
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
        // A new process: the people and profile repositories that the app keeps for the process would still call the previous
        // test's server, and the session's in-memory values (the user's name ...) would outlive the preferences Robolectric resets.
        com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider::class.java.getDeclaredField("peopleRepository")
            .apply { isAccessible = true }.set(null, null)
        UserInfoRepository.instance = null
        session.SessionCache.clear()
        // What the system does when the app's process starts on a device (Robolectric makes them only on first use):
        // each content provider that the manifest declares is created.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
        }
    }

    /** The device is online: Robolectric's network has no capabilities until given, and the app asks for internet before it calls the server. */
    fun online() {
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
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

    /** Waits for the next activity that the app starts (a link's, resolved as the system does) and creates it. */
    fun next(timeoutMs: Long = 10_000): Activity {
        val intent = await(timeoutMs) { shadowOf(app).nextStartedActivity }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        return launch(type, intent)
    }

    /** How many image loader (Picasso) dispatcher threads are running. */
    fun imageLoaderThreads() = Thread.getAllStackTraces().keys.count { it.name == "Picasso-Dispatcher" && it.isAlive }

    /** Opens [shell]'s drawer from its toolbar control and taps the row showing [text]: the screen it starts, else the shell showing the section. */
    fun openDrawerEntry(shell: Activity, text: String): Activity {
        val list = shell.findViewById<android.view.ViewGroup>(R.id.navigationRecyclerView)
        fun find(view: android.view.View): android.view.View? =
            if (view is android.widget.TextView && view.text.toString() == text) view
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The drawer reads its rows when it opens (the user's name, the areas switched on): opened again until the row shows.
        var row = runCatching {
            await {
                shell.findViewById<android.view.View>(R.id.drawerButton).performClick()
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(10_000, android.view.View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 800, 10_000)
                find(list)
            }
        }.getOrElse {
            fun texts(view: android.view.View): List<CharSequence> = (view as? android.widget.TextView)?.let { listOf(it.text) }
                ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList()
            error("no drawer row \"$text\" in " + texts(list))
        }
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        while (shadowOf(app).nextStartedActivity != null) Unit
        row.performClick()
        if (shadowOf(app).peekNextStartedActivity() != null) return next()
        shadowOf(Looper.getMainLooper()).idle()
        return shell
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
        // The relays that App subscribes to are kept for the process: dropped, so that the next test's App alone handles
        // their events (this test's App would act on them too, with this test's app type).
        VerifyEventBusRelay.instance = null; SessionHolder.instance = null; RestartEventRelay.instance = null
        ClearDatabaseEventRelay.instance = null; events.ProfileRowClickListener.instance = null; FeedEventDispatcher.instance = null
        LogoutEventRelay.instance = null; VerifyEmailRequestRelay.instance = null; RenewalSubject.instance = null
        DismissAlertEventRelay.instance = null; EnableDisableComponentRelay.instance = null; LocaleChangeEventBus.instance = null
        LogMessageEventRelay.instance = null; core.ErrorEventBus.instance = null; eventbus.ColorPalette.instance = null
        SurveyAlertEventRelay.instance = null
        // The token renewal's client keeps the address of the server that was up when it was made: dropped too.
        TokenManager.instance = null
    }
}
