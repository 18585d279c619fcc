package com.oblalin.aurora

import android.app.Activity
import android.widget.EditText
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Pstart`), not a test: for each app type it starts the
 * stand-in server with the seed file, lets Robolectric create App and run the launcher activity,
 * signs in with a user of that type, and prints and saves each screen it reaches
 * (target/screens/).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val seed = File(System.getProperty("seed", "stubs/server/seed.json"))

    @Test
    fun sfcore() = run("ada@sfcore.example", "type1")

    @Test
    fun zeus() = run("grace@zeus.example", "type2")

    private fun run(email: String, name: String) = AppDriver(seed).use { driver ->
        println("stand-in server: " + driver.server.url())
        var screen: Activity = driver.launch(SplashActivity::class.java)
        var step = 0
        while (true) {
            println("screen ${++step}: " + Screens.describe(screen))
            println("  saved: " + Screens.save(screen, "$name-$step-${screen.javaClass.simpleName}"))
            if (screen is LoginActivity) {
                screen.findViewById<EditText>(R.id.loginEmail).setText(email)
                screen.findViewById<android.view.View>(R.id.loginContinue).performClick()
            }
            screen = try { driver.next() } catch (e: IllegalStateException) { break }
            if (step > 8) break
        }
        println("server requests: " + driver.server.store.requests)
    }
}
