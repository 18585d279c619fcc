package com.oblalin.aurora

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home jobs: the dashboard's tiles from the stand-in server, reached by signing in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun signIn(email: String): Activity {
        return driver.signIn(email)
    }

    @Test
    fun theZeusDashboardLoadsItsTilesFromTheServerAndShowsThem() {
        val home = signIn("grace@zeus.example")
        driver.await { Screens.texts(home).contains("1 campaigns") }
        val texts = Screens.texts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("1 campaigns", "Engineering", "Holiday schedule", "Welcome to the new intranet")))
        assertTrue(driver.server.store.requests.contains("GET /v1/home/dashboard -> 200"))
    }
}
