/*
 * Shows a list of company values mixed with loader, suggested title and divider rows. setItems
 * replaces the backing list and dispatches a DiffUtil diff. getItemViewType then picks each row's
 * type from the item's flags, and the create and bind methods inflate and fill the matching
 * layout. Company value rows read the view model's itemMapState each time they are bound.
 */
package company_value.adapters

import com.oblalin.aurora.R
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import app.binding.CardContainerBinding
import app.binding.CompanyValueBinding
import app.binding.ContainerBinding
import app.binding.LoadMoreBinding
import appcontext.AppContextHolder
import diff.CompanyValueDiffCallback
import extensions.hide
import extensions.setCollapsibleText
import extensions.show
import app.inflate.inflateBinding
import app.theme.ThemeUtils
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.recognition_hub.company_value.viewModel.CompanyValueViewModel
import com.oblalin.aurora.recognition_hub.dashboard.adapters.LoadingViewHolder

// View types: 1 company value, 2 loader, 3 suggested title, 4 suggested value, 5 suggested divider
class CompanyValuesAdapter(
    val viewModel: CompanyValueViewModel,
    context: Context,
    val callback: IRecyclerViewClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LinksClickInterface {
    /**
     * Null entries are allowed; they become type 1 rows with empty text.
     */
    private val items = ArrayList<CompanyValueItem?>()

    init {
        Picasso.Builder(AppContextHolder.instance)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
            .build()
            .shutdown()
    }

    override fun getItemCount() =
        items.size


    /**
     * The checks run in order, so the loader flag wins over the others. An item that is both
     * suggested and a title gets type 4, and a null item falls to type 1.
     */
    override fun getItemViewType(position: Int): Int = when {
        items[position]?.isLoaderUi == true -> 2
        items[position]?.isSuggested == true -> 4
        items[position]?.isSuggestedTitle == true -> 3
        items[position]?.isSuggestedDivider == true -> 5
        else -> 1
    }

    /**
     * Link clicks inside descriptions are ignored.
     */
    override fun clickedLink(link: String, position: Int) = Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The spinner is shown as indeterminate only while the network is connected; offline
            // it is hidden.
            2 -> {
                if (holder is LoaderViewHolder) {
                    if (AppUtils.isNetworkConnected()) {
                        holder.binding.progressBar.show()
                        holder.binding.progressBar.isIndeterminate = true
                    } else holder.binding.progressBar.hide()
                }
                Unit
            }
            // Types 3 and 5 have no case here, so title and divider rows are never bound after
            // inflation.
            1, 4 -> {
                if (holder is CompanyValueViewHolder) {
                    val item = items[position]
                    with(holder.binding) {
                        companyValue = item
                        val suggestedMap =
                            viewModel.itemMapState.value ?: hashMapOf<String, CompanyValueItem>()
                        // The row is visible when its companyValueId is a key in the view model's
                        // map. A missing map counts as empty.
                        visible = suggestedMap.containsKey(item?.companyValueId)
                        tint = ThemeUtils.getBrandColor()
                        container.setOnClickListener(ActionClickListener(this@CompanyValuesAdapter, 9, item, holder))
                        description!!.setCollapsibleText(2, item?.description ?: "")
                    }
                }
            }
        }
    }

    /**
     * Type 2 and any unknown type fall to the loader layout. Types 3 and 5 wrap only the root
     * view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1, 4 -> {
                CompanyValueViewHolder(parent.inflateBinding<CompanyValueBinding>(R.layout.company_value, parent, false, null)!!)
            }
            3 ->
                LoadingViewHolder(parent.inflateBinding<CardContainerBinding>(R.layout.suggested_title_layout, parent, false, null)!!.root)
            5 ->
                LoadingViewHolder(parent.inflateBinding<ContainerBinding>(R.layout.thin_divider, parent, false, null)!!.root)
            else -> LoaderViewHolder(parent.inflateBinding<LoadMoreBinding>(R.layout.load_more, parent, false, null)!!)
        }
    }

    fun setItems(data: ArrayList<CompanyValueItem?>) {
        // The diff must be computed against the old contents before they are cleared.
        val diff = DiffUtil.calculateDiff(CompanyValueDiffCallback(items, data, 1))
        items.clear()
        items.addAll(data)
        // Dispatching after the replacement keeps the adapter's item count in line with the
        // reported changes. The caller's list is copied, so later edits to it do not reach the
        // adapter.
        diff.dispatchUpdatesTo(this)
    }
}
