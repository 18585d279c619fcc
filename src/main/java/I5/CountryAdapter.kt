/*
 * Shows country names as plain text rows built in code rather than from a layout file. setItems
 * swaps in the whole list and redraws it. Each bound row shows the country's name, or its code
 * when the name is null, or empty text. Its click goes through an ActionClickListener that carries
 * the adapter, the holder and the country.
 */
package I5

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The countries of the country picker; a tapped country goes to [callback]. */
class CountryAdapter(val callback: IRecyclerViewClickListener) : RecyclerView.Adapter<CountryViewHolder>() {
    val items = ArrayList<CountryDetails>()

    /** Shows [countries] in place of the current rows. */
    fun setItems(countries: List<CountryDetails>) {
        items.clear()
        items.addAll(countries)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val row = TextView(parent.context)
        // The padding is 16 dp converted to pixels, so at density 2.0 it is 32 px on each side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CountryViewHolder(row)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val details = items[position]
        (holder.itemView as TextView).text = details.name ?: details.code ?: ""
        // A new listener is set on every bind, so a recycled row reports the country now shown at
        // its position.
        holder.itemView.setOnClickListener(ActionClickListener(this, 15, holder, details))
    }
}
