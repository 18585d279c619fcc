/*
 * Tests the reward store screen reached from the drawer: its name search, country picker, category
 * filter sheet, and a checkout's order history and resend. Some tests change the server's store,
 * for example by removing the saved country, before openStore, so the screen loads with that
 * state. rowTexts reads each row by scrolling it into view, tapRow waits for a row to be bound
 * before tapping it, and latestSheet waits for the newest showing SheetDialog. Orders created in
 * checkout are read back through the history sheet and the store's rewardOrders.
 */
package com.oblalin.aurora

import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.recognition_hub.reward.RewardStoreCheckoutActivity
import com.oblalin.aurora.recognition_hub.reward.store.RewardStoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The reward store's search, country picker, category filter and a reward's checkout with the order history, from the shell's Reward store entry. */
@RunWith(RobolectricTestRunner::class)
class RewardOrdersTest {
    /**
     * JUnit 4 creates a new instance for each test, so each test gets a new driver.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** Signs Ada in as StartTest does and returns her home shell. */
    private fun signIn(): FragmentActivity {
        driver.online()
        return driver.signIn("ada@sfcore.example") as FragmentActivity
    }

    /** Opens the store in Ada's home shell, with rewards and redemption on for the tenant. */
    private fun openStore(): RewardStoreFragment {
        val home = signIn()
        // Opening the drawer entry yields the activity it shows; the cast fails if that is not a
        // FragmentActivity.
        val shell = driver.openDrawerEntry(home, "Reward store") as FragmentActivity
        // The await holds until the RewardStoreFragment has been added to the shell.
        val store = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RewardStoreFragment>().firstOrNull() }
        return store
    }

    /**
     * Each position is scrolled to and awaited until bound, then every visible text of that row is
     * appended in view order. A row with several TextViews adds several entries, and an empty
     * adapter gives an empty list.
     */
    private fun rowTexts(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).flatMap { i ->
            list.scrollToPosition(i)
            driver.await { list.findViewHolderForAdapterPosition(i) }
            Screens.texts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }

    /**
     * Waits until the row at the position is bound, since tapping an unbound row is impossible.
     */
    private fun tapRow(list: RecyclerView, position: Int) =
        driver.await { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()

    /**
     * Only a dialog that is both showing and a dialogs.SheetDialog counts, so an earlier sheet
     * that has been dismissed is not returned.
     */
    private fun latestSheet(): Dialog = driver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it is dialogs.SheetDialog } }

    @Test
    fun theStoresSearchBoxListsTheRewardsWhoseNameMatches() {
        val view = openStore().requireView()
        val grid = view.findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        // With the saved country the store lists 2 rewards before any filter is applied.
        driver.await { grid.adapter!!.itemCount == 2 }
        // Typing alone narrows this grid; no IME action is sent here, unlike the sheet searches
        // below.
        view.findViewById<EditText>(R.id.searchEditText).setText("book")
        driver.await { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Book Corner"), rowTexts(grid))
        // Closing the search restores the full list of 2.
        view.findViewById<View>(R.id.closeSearchButton).performClick()
        driver.await { grid.adapter!!.itemCount == 2 }
    }

    @Test
    fun withNoCountrySavedTheStoreAsksForOneAndListsItsRewardsOnceChosen() {
        // Removing the server's countryCode before opening makes the store show the country
        // picker.
        driver.server.store.`object`("rewardStorePreferences").remove("countryCode")
        val view = openStore().requireView()
        val picker = view.findViewById<View>(R.id.countrySelectionLayout)
        val countries = view.findViewById<RecyclerView>(R.id.countryRecyclerView)
        driver.await { picker.visibility == View.VISIBLE && countries.adapter?.itemCount == 3 }
        assertEquals(listOf("United States", "United Kingdom", "India"), rowTexts(countries))
        // Position 1 is the United Kingdom in the 3-row list checked above; it is later saved on
        // the server as GB.
        tapRow(countries, 1)
        view.findViewById<View>(R.id.countryContinueButton).performClick()
        val grid = view.findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        driver.await { grid.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, picker.visibility)
        assertEquals(listOf("Tea Rooms"), rowTexts(grid))
        // The choice is written back to the server's preferences after the grid has already
        // reloaded.
        driver.await { driver.server.store.`object`("rewardStorePreferences").get("countryCode")?.asString == "GB" }
    }

    @Test
    fun aCountrySavedOnlyOnTheDeviceIsTakenWithoutAsking() {
        // With no country on the server, the first opening must ask for one.
        driver.server.store.`object`("rewardStorePreferences").remove("countryCode")
        // Ada picks the United Kingdom: the store saves it on the server and, once saved, on the device.
        val store = openStore()
        val first = store.requireView()
        val countries = first.findViewById<RecyclerView>(R.id.countryRecyclerView)
        driver.await { countries.adapter?.itemCount == 3 }
        tapRow(countries, 1)
        first.findViewById<View>(R.id.countryContinueButton).performClick()
        driver.await { driver.server.store.`object`("rewardStorePreferences").get("countryCode")?.asString == "GB" }
        // This waits until the device copy has been written under
        // reward_store_country_preferences, which happens after the server save.
        driver.await { app.prefs.AppPreferences.preferences.getString("reward_store_country_preferences", null) }
        // The server's copy is gone; the store opened again takes the device's.
        driver.server.store.`object`("rewardStorePreferences").remove("countryCode")
        val shell = driver.openDrawerEntry(store.requireActivity(), "Reward store") as FragmentActivity
        // it !== store skips the first fragment, so the view comes from the store opened this
        // second time.
        val view = driver.await { shell.supportFragmentManager.fragments.filterIsInstance<RewardStoreFragment>().firstOrNull { it !== store }?.view }
        val grid = view.findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        // A second preferences GET shows the new store asked the server before using the device
        // copy.
        driver.await { driver.server.store.requests.count { it == "GET /v1/recognition/reward-store/preferences -> 200" } == 2 }
        driver.await { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Tea Rooms"), rowTexts(grid))
        assertEquals(View.GONE, view.findViewById<View>(R.id.countrySelectionLayout).visibility)
    }

    @Test
    fun aCategoryPickedInTheFilterSheetNarrowsTheStoreToIt() {
        val view = openStore().requireView()
        val grid = view.findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        driver.await { grid.adapter!!.itemCount == 2 }
        // The category button opens the filter sheet.
        view.findViewById<View>(R.id.category).performClick()
        val sheet = latestSheet()
        val categories = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { categories.adapter?.itemCount == 3 }
        assertEquals(listOf("Books", "Food & Drink", "Travel"), rowTexts(categories))
        tapRow(categories, 0)
        // btnNext applies the picked category and closes the sheet.
        sheet.findViewById<View>(R.id.btnNext).performClick()
        // The await covers both the sheet closing and the grid narrowing, so the grid is not read
        // while the sheet is still open.
        driver.await { !sheet.isShowing && grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Book Corner"), rowTexts(grid))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.categorySelectionLayout).visibility)
        // categoryCount shows how many categories are picked: here one.
        assertEquals("1", view.findViewById<TextView>(R.id.categoryCount).text.toString())
        assertTrue(driver.server.store.requests.contains("GET /v1/recognition/reward-store/categories -> 200"))
    }

    @Test
    fun aSearchInTheFilterSheetNarrowsTheCategoriesAndSaysWhenNoneMatch() {
        val view = openStore().requireView()
        view.findViewById<View>(R.id.category).performClick()
        val sheet = latestSheet()
        val categories = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        val search = sheet.findViewById<EditText>(R.id.searchEditText)
        driver.await { categories.adapter?.itemCount == 3 }
        // As in the other sheets, the category search runs on the IME search action.
        search.setText("trav")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.await { categories.adapter?.itemCount == 1 }
        assertEquals(listOf("Travel"), rowTexts(categories))
        search.setText("nothing like it")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.await { categories.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.noResultsTextViewText).visibility)
        // With no match the list is hidden as INVISIBLE, not GONE, and the no-results text is
        // shown.
        assertEquals(View.INVISIBLE, categories.visibility)
    }

    @Test
    fun theOrderHistoryListsTheOrdersTheServerHoldsAndASearchNarrowsThem() {
        val grid = openStore().requireView().findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        driver.await { grid.adapter!!.itemCount == 2 }
        // Position 1 of the grid is redeemed here, adding a second order to the one the store
        // already holds.
        tapRow(grid, 1)
        val checkout = driver.next() as RewardStoreCheckoutActivity
        checkout.findViewById<EditText>(R.id.checkoutEmail).setText("ada@example.com")
        checkout.findViewById<View>(R.id.checkoutRedeem).performClick()
        // Checkout's status reads COMPLETED once the redeem has been accepted.
        driver.await { checkout.findViewById<TextView>(R.id.checkoutStatus).text.toString() == "COMPLETED" }

        checkout.findViewById<View>(R.id.checkoutOrders).performClick()
        val sheet = latestSheet()
        val orders = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        val count = sheet.findViewById<TextView>(R.id.cardCounts)
        driver.await { orders.adapter?.itemCount == 2 }
        // The new order is listed with the one the store already held, one text per row in the
        // form "name · status".
        assertEquals(listOf("Book Corner · COMPLETED", "Coffee House · COMPLETED"), rowTexts(orders))
        // The count text uses the singular for one record and the plural otherwise, as the two
        // checks show.
        assertEquals("Displaying 2 records", count.text.toString())

        val search = sheet.findViewById<EditText>(R.id.searchEditText)
        search.setText("book")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.await { orders.adapter?.itemCount == 1 }
        assertEquals(listOf("Book Corner · COMPLETED"), rowTexts(orders))
        assertEquals("Displaying 1 record", count.text.toString())

        search.setText("no such order")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.await { orders.adapter?.itemCount == 0 }
        // Once the search matches nothing, the sheet shows its no-results text.
        assertEquals("No order history", sheet.findViewById<TextView>(R.id.noresultstextview).text.toString())
    }

    @Test
    fun anOrderTappedInTheHistoryIsShownOnTheCheckoutWhoseResendSendsItAgain() {
        val grid = openStore().requireView().findViewById<RecyclerView>(R.id.rewardsRecyclerView)
        driver.await { grid.adapter!!.itemCount == 2 }
        // Nothing is redeemed in this test, so the history holds only the order already in the
        // store.
        tapRow(grid, 0)
        val checkout = driver.next() as RewardStoreCheckoutActivity
        checkout.findViewById<View>(R.id.checkoutOrders).performClick()
        val sheet = latestSheet()
        val orders = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        driver.await { orders.adapter?.itemCount == 1 }
        // Tapping an order closes the sheet and loads that order into the checkout.
        tapRow(orders, 0)
        driver.await { !sheet.isShowing }
        assertEquals("COMPLETED", checkout.findViewById<TextView>(R.id.checkoutStatus).text.toString())
        val resend = checkout.findViewById<View>(R.id.checkoutResend)
        assertEquals(View.VISIBLE, resend.visibility)
        resend.performClick()
        // Resend is checked through the server: the order's resendCount goes from 0 to 1.
        driver.await { driver.server.store.find("rewardOrders", "requestId", "ORD-1")["resendCount"].asInt == 1 }
    }
}
