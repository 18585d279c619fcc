/*
 * Shows the must-read contents as a plain list of titles in a RecyclerView built in code. Once the
 * view exists, the fragment asks MustReadViewModel for the items and redraws the whole list
 * whenever mustReadLiveData emits. The adapter reads mustReadItems from the view model on every
 * bind and count, so that list is the only source of rows. A tap hands the item to
 * HomeItemsAdapter.openContent, which picks the detail screen by app type.
 */
package com.oblalin.aurora.zeus.mustread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.mustread.viewmodel.MustReadViewModel
import repository.MustReadRepository
import scheduler.SchedulerProvider

/** The must-read list (the "MustReads" link): the must-read contents that MustReadViewModel loads, one title a row; a tap opens it. */
class MustReadFragment : Fragment() {
    /**
     * The factory builds the view model with its repository and scheduler provider, because the
     * default factory needs a no-argument constructor. ViewModelProvider keeps the same instance
     * across configuration changes.
     */
    val viewModel: MustReadViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MustReadViewModel(MustReadRepository(), SchedulerProvider()) as T
        })[MustReadViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            // A null entry (the view model's marker of a further page) shows as an empty row.
            // A tap on a must-read opens it in the detail screen of the app type.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = viewModel.mustReadItems[position]
                (holder.itemView as TextView).text = item?.title
                holder.itemView.setOnClickListener {
                    if (item != null) com.oblalin.aurora.zeus.home.fragment.HomeFragment.HomeItemsAdapter.openContent(it.context, item,
                        if (app.helper.AppHelper.getAppType() == 1) com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java
                        else com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                }
            }

            override fun getItemCount(): Int = viewModel.mustReadItems.size
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // view is the RecyclerView that onCreateView returned, so the cast holds.
        viewModel.mustReadLiveData.observe(viewLifecycleOwner) { (view as RecyclerView).adapter?.notifyDataSetChanged() }
        // Asks for the must-reads with "16" and the signed-in person's id, passing an empty id
        // when there is none.
        viewModel.getMustReadData(requireContext(), "16", config.AppConfig.getCurrentUserPeopleId() ?: "", false, true)
    }
}
