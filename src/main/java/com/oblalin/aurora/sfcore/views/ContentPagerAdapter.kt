package com.oblalin.aurora.sfcore.views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages of a tabbed screen: fragments with their tab titles, in the order they are added. */
class ContentPagerAdapter(fragmentManager: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fragmentManager, behavior) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment?, title: String) {
        fragments.add(fragment!!)
        titles.add(title)
    }

    /** Drops every page and its title. */
    fun clearFragments() {
        fragments.clear()
        titles.clear()
        notifyDataSetChanged()
    }

    /** Lets the pager's pages go when the screen's view goes. */
    fun release() {
        fragments.clear()
        titles.clear()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
