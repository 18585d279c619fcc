package com.oblalin.aurora

import adapters.ReferenceAdapter
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.latest.LatestListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.search.smart_answer.ReferencesItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import events.EventStandardViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared list UI: multi-view adapters show each view type in its data-bound layout; taps do what their listener's branch says. */
@RunWith(RobolectricTestRunner::class)
class ListUiTest {
    private val driver = AppDriver()
    private val picked = mutableListOf<Any?>()
    private val callback = object : IRecyclerViewClickListener {
        override fun onItemClick(item: Any?) { picked.add(item) }
    }

    @After
    fun close() = driver.close()

    private fun show(adapter: RecyclerView.Adapter<*>): Pair<AppCompatActivity, RecyclerView> {
        val host = driver.launch(AppCompatActivity::class.java)
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(list)
        driver.await { list.childCount == adapter.itemCount && adapter.itemCount > 0 }
        return host to list
    }

    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun referenceRowsShowTheirTitlesCutAt18AndATapHandsTheItemOverAndClosesTheSheet() {
        val host = driver.launch(AppCompatActivity::class.java)
        val sheet = BottomSheetDialog(host).apply { show() }
        val adapter = ReferenceAdapter(sheet, callback)
        val handbook = ReferencesItem(objectType = "content", metadata = ReferencesItem.Metadata(title = "Handbook", objectType = "page"))
        val policy = ReferencesItem(objectType = "people", metadata = ReferencesItem.Metadata(title = "Travel and expenses policy 2026"))
        adapter.setData(arrayListOf<Any>(handbook, policy))
        val (_, list) = show(adapter)
        assertEquals(listOf("Handbook"), Screens.texts(row(list, 0)))
        assertEquals(listOf("Travel and expens..."), Screens.texts(row(list, 1)))
        row(list, 1).performClick()
        assertEquals(listOf<Any?>(policy), picked)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun bottomSheetListRowsShowTheirTitlesAndATapOnARowHandsItsItemToTheListener() {
        val items = arrayListOf<Any>(BottomSheetListItem("1", "Newest first"), BottomSheetListItem("2", "Oldest first"))
        val (_, list) = show(ReferenceAdapter(callback, items))
        assertEquals(listOf("Newest first"), Screens.texts(row(list, 0)))
        assertEquals(listOf("Oldest first"), Screens.texts(row(list, 1)))
        row(list, 1).findViewById<View>(R.id.container).performClick()
        assertEquals(listOf<Any?>(items[1]), picked)
    }

    @Test
    fun latestCardsShowTypeAndTitleANullEntryShowsAProgressRowAndATapOpensTheItemsPage() {
        val page = Latest().apply { title = "Holiday schedule"; type = "Page"; url = "https://intranet.example/pages/holiday" }
        val adapter = LatestListAdapter(EventStandardViewModel(), driver.app)
        adapter.setData(arrayListOf<Latest?>(page, null))
        val (host, list) = show(adapter)
        val card = Screens.texts(row(list, 0))
        assertTrue(card.toString(), card.containsAll(listOf("PAGE", "Holiday schedule")))
        assertTrue(row(list, 1).findViewById<ProgressBar>(R.id.progressBar).isIndeterminate)
        row(list, 0).findViewById<View>(R.id.cardLayout).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://intranet.example/pages/holiday", opened.dataString)
    }
}
