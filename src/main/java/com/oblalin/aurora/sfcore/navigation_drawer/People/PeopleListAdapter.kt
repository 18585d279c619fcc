/*
 * Entries arrive as Any and are cast to PeopleItem when bound, so the list must hold only
 * PeopleItem values. Tapping a row starts DetailActivity_All in its OtherProfile mode for that
 * person.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment

/** The people of the directory, one row each (name); a tap opens the person's profile. */
class PeopleListAdapter(
    private val fragment: PeopleTabFragment,
    private val context: Context?,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<PeopleListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val person = items[position] as PeopleItem
        holder.name.text = person.name
        // Set on every bind, so a recycled row opens the person it now shows.
        holder.itemView.setOnClickListener {
            // Without a context, the tap does nothing.
            val host = context ?: return@setOnClickListener
            // peopleId falls back to the item's id when it is null; for example, peopleId null and
            // id "7" opens profile "7".
            host.startActivity(
                Intent(host, DetailActivity_All::class.java)
                    .putExtra("contentType", "OtherProfile")
                    .putExtra("peopleId", person.peopleId ?: person.id)
            )
        }
    }

    override fun getItemCount(): Int = items.size
}
