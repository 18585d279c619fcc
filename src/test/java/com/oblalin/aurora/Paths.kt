package com.oblalin.aurora

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment
import org.robolectric.Shadows.shadowOf
import sitesdashboard.SitesDashBoardActivity

/** The ways a user goes from the home shell to a site's dashboard, to a profile and to the search host. */

/** The list's rows, once laid out. */
fun rowsOf(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Opens [home]'s Sites entry and taps the row of the site titled [title] (a private one's title has a mark before it): its dashboard. */
fun AppDriver.openSite(home: Activity, title: String): SitesDashBoardActivity {
    val shell = openDrawerEntry(home, "Sites") as FragmentActivity
    val list = await { shell.supportFragmentManager.fragments.filterIsInstance<SiteListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.siteRecycler) }
    val row = await { rowsOf(list).firstOrNull { row -> Screens.texts(row).any { it.endsWith(title) } } }
    row.findViewById<View>(R.id.rl_container_site_item).performClick()
    return next() as SitesDashBoardActivity
}

/** Opens [home]'s People entry and taps the directory's row of [name]: that person's profile. */
fun AppDriver.openProfile(home: Activity, name: String): FragmentActivity {
    val shell = openDrawerEntry(home, "People") as FragmentActivity
    val list = await { shell.supportFragmentManager.fragments.filterIsInstance<PeopleTabFragment>().firstOrNull() }.peopleListRecyclerView
    await { rowsOf(list).firstOrNull { Screens.texts(it).contains(name) } }.performClick()
    return next() as FragmentActivity
}

/** Taps the drawer's header showing the user's [name]: one's own profile, once it shows the name. */
fun AppDriver.openOwnProfile(home: Activity, name: String): FragmentActivity {
    val profile = openDrawerEntry(home, name) as FragmentActivity
    await { Screens.texts(profile).contains(name) }
    return profile
}

/** The view model of the settings' language and time zone screen, once that screen shows: it holds the server's choices. */
fun AppDriver.languageTimezoneModel(settings: FragmentActivity): com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel {
    val selection = await { settings.supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.profile.ui.fragment.LanguageTimezoneSelectionFragment>().singleOrNull() }
    return androidx.lifecycle.ViewModelProvider(selection)[com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel::class.java]
}

/** The search host reads the task it runs in; under Robolectric the app has none until one is given. */
fun AppDriver.giveSearchATask() {
    val task = android.app.ActivityManager.RunningTaskInfo().apply {
        topActivity = android.content.ComponentName(app, SearchDetailBase_Activity::class.java)
        numActivities = 1
    }
    shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(task))
}

/** A search link for [term], handed to the app's link relay as a tapped link is: the search host. */
fun AppDriver.searchLink(home: Activity, term: String): SearchDetailBase_Activity {
    eventbus.ColorPalette.instance!!.subject.onNext(
        eventbus.ColorPalette.InternalLinkEvent(home, """{"linkType":"Internal","landingView":"GlobalSearch","term":"$term"}"""))
    return next() as SearchDetailBase_Activity
}

/** The texts the list's rows show, once laid out. */
fun rowTexts(list: RecyclerView): List<String> {
    list.measure(0, 0); list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
}

/** The list's row that shows [text]. */
fun rowShowing(list: RecyclerView, text: String): View =
    (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it).contains(text) }

/** The texts of [list]'s rows, laid out. */
internal fun rows(list: RecyclerView): List<String> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).flatMap { Screens.texts(list.getChildAt(it)) }
}

/** The shown view with [text] under [root]. */
internal fun shown(root: View, text: String): TextView {
    fun find(v: View): TextView? = if (v is TextView && v.visibility == View.VISIBLE && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(root)!!
}

/** Taps the view showing [text], or its nearest ancestor that takes taps. */
internal fun tap(root: View, text: String) {
    var v: View? = shown(root, text)
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}

/** The texts of the horizontal filter strip, scrolled through one chip at a time (each chip is as wide as the strip). */
internal fun chips(tabs: RecyclerView): List<String> = (0 until tabs.adapter!!.itemCount).flatMap { tabs.scrollToPosition(it); rows(tabs) }.distinct()

/** Scrolls the strip to the chip showing [text] and taps it. */
internal fun tapChip(tabs: RecyclerView, text: String) {
    val at = (0 until tabs.adapter!!.itemCount).first { tabs.scrollToPosition(it); rows(tabs).contains(text) }
    tabs.scrollToPosition(at)
    rows(tabs)
    tap(tabs, text)
}
