package com.oblalin.aurora.commons.navigation_drawer.adapter

import android.app.Activity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.IntentFactory
import app.diff.NavigationDrawerAdapter
import app.navigation.model.NavigationDrawerItem
import app.navigation.model.NavigationDrawerItemMain
import com.squareup.picasso.Picasso

/**
 * A home shell's drawer: one menu entry per (name, icon, extra); a tapped entry opens the home shell
 * of the app type with the load extra that names its section (as the app's links do).
 */
class HomeDrawer(
    private val activity: Activity,
    drawerLayout: DrawerLayout?,
    list: RecyclerView,
    private val entries: List<Triple<Int, Int, String>>,
) : NavigateListner {

    init {
        val adapter = NavigationDrawerAdapter(drawerLayout, Picasso.Builder(activity).build(), this)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        adapter.submitList(entries.map { NavigationDrawerItemMain(1, false, NavigationDrawerItem(activity.getString(it.first), it.second)) })
    }

    override fun navigationItemClicked(resId: Int) {
        val extra = entries.firstOrNull { it.second == resId }?.third ?: return
        activity.startActivity(IntentFactory.getHomeIntent(activity).putExtra(extra, true))
    }

    override fun itemClicked(name: String) {
    }

    override fun profileClicked(dashboard: Boolean) {
    }
}
