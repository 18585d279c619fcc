/*
 * Checks in the sfcore shell's survey listing that a pending survey's name ends in a "New" tag
 * carried as a TagSpan, and that an answered survey's name has no tag.
 */
package com.oblalin.aurora

import android.text.Spanned
import android.widget.TextView
import com.oblalin.aurora.survey.util.TagSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pending survey's name in the shell's survey listing ends in its "New" tag. */
@RunWith(RobolectricTestRunner::class)
class SurveyTagTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun aPendingSurveysNameEndsInItsNewTagAndAnAnsweredOneHasNone() {
        driver.online()
        val listing = driver.openDrawerEntry(driver.signIn("ada@sfcore.example"), "Surveys")
        // Returns the first text on screen that starts with start, or null, so await keeps polling
        // until the listing has loaded.
        fun name(start: String) = Screens.texts(listing).firstOrNull { it.startsWith(start) }
        driver.await { name("Team pulse") }
        // Five spaces separate the name from its tag.
        assertEquals("Team pulse     New", name("Team pulse"))
        // The cast needs the TextView's text to be Spanned; a plain string fails it.
        val text = driver.await { findText(listing.window.decorView, "Team pulse     New") }.text as Spanned
        // Exactly one TagSpan must cover the name text.
        val tag = text.getSpans(0, text.length, TagSpan::class.java).single()
        // Trimmed because the span may take in padding spaces around the tag.
        assertEquals("New", text.subSequence(text.getSpanStart(tag), text.getSpanEnd(tag)).toString().trim())
        assertEquals("Onboarding check-in", name("Onboarding check-in"))
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; null when none
     * matches.
     */
    private fun findText(view: android.view.View, text: String): TextView? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }
}
