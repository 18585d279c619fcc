/*
 * Backs a ViewPager2 with a list of fragment instances: addFragment appends to fragments, and the
 * pager takes its size as the page count and gets back the stored instance for each position.
 */
package adapters

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import base.BaseFragment

class FragmentStateListAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    val type: Int
) : FragmentStateAdapter(manager, lifecycle) {

    val fragments = ArrayList<Fragment>()

    /**
     * Appends without notifying the adapter, so pages added after the pager is bound appear only
     * once a notify call follows.
     */
    fun addFragment(fragment: BaseFragment) {
        when(type) {
            1 -> {
                fragments.add(fragment)
            }
            else -> {
                fragments.add(fragment)
            }
        }
    }

    override fun getItemCount(): Int {
        return when(type) {
            0 -> fragments.size
            1 -> fragments.size
            2 -> fragments.size
            else -> {
                fragments.size
            }
        }
    }

    /**
     * A position at or past fragments.size throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when(type) {
            0 -> fragments[position]
            1 -> fragments[position]
            2 -> fragments[position]
            else -> {
                fragments[position]
            }
        }
    }
}
