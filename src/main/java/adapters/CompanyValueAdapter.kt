/*
 * Lists a person's company values and expertise in one RecyclerView, each row an image beside a
 * text. setData replaces the whole list and refreshes every row. onBindViewHolder checks each
 * item's typeOfObject to choose between value and expertise handling. Each row has its icon and
 * name set through a data-binding holder.
 */
package adapters

import com.oblalin.aurora.R
import app.binding.AbstractImageTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

class CompanyValueAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {
    val items = ArrayList<Any?>()

    /**
     * Clears before casting, so a null or non-list argument throws after the old items are gone,
     * leaving the list empty without notifying the view. The elements are copied into this
     * adapter's own list.
     */
    override fun setData(data: Any?) {
        items.clear()
        items.addAll(data as ArrayList<Any?>)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<AbstractImageTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.abstract_image_text_two_line, parent, false
            )
        // The non-null assertion fails if the inflated layout has no binding of this class.
        return CompanyValueViewHolder(binding!!)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val host = holder as CompanyValueViewHolder
        // An item whose typeOfObject is 1 is bound as a value. Any other item, including a null,
        // is cast to ExpertiseItem, and a null element makes that cast throw. A null name is shown
        // as empty text.
        val item = items[position] as ICompanyValueAndExpertise?
        val binding = host.binding
        if (item?.typeOfObject == 1) {
            val itemObject = items[position] as CompanyValueItem
            val valueName = itemObject.name ?: ""
            binding.textView.text = valueName
            binding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.imageView.context,
                    R.drawable.icon_stroke_value
                )
            )
        } else {
            val itemObject = items[position] as ExpertiseItem
            val expertiseName = itemObject.name ?: ""
            binding.textView.text = expertiseName
            binding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.imageView.context,
                    R.drawable.icon_stroke_expertise
                )
            )

        }
    }

}
