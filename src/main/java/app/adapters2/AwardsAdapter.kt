/*
 * Shows either award rows or company value rows in one list; the viewType given at construction
 * picks which, 0 for awards and anything else for company values. updateAwards or
 * updateCompanyValues caches the full list in allItems. It then builds the shown list in items,
 * possibly cut to seven entries plus a "more" row, and diffs it against the old one.
 * onCreateViewHolder and onBindViewHolder branch on the same viewType and cast each entry to that
 * branch's item type, so the update method called must match it.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AwardItemBinding
import app.binding.CompanyValueItemBinding
import app.inflate.ViewUtils
import helpers.UiUtils
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.profile_awards.ui.SelectedItemFilter
import diff.CompanyValueDiffCallback

class AwardsAdapter(val context: Context, callBack: SelectedItemFilter, val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Rows currently shown, possibly trimmed and ending in a "more" entry; getItemCount and both
     * bind branches read it.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * Last full list passed in without forceUpdate; a forced update redisplays this cache instead
     * of its argument.
     */
    val allItems: ArrayList<Any> = ArrayList()
    /**
     * Set from the SelectedItemFilter argument in init and handed to each row's binding.
     */
    val callback: IRecyclerViewClickListener

    init {
            this.callback = callBack
    }


    /**
     * Both branches return the size of items, so the count does not depend on viewType.
     */
    override fun getItemCount(): Int {
        when(viewType){
            0 -> {
                return items.count()
            }
            else -> {
                return items.count()
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0 -> {
                if (holder is AwardViewHolder) {
                    val award = items[position] as AwardItem?
                    holder.binding.setItem(award)
                    holder.binding.setCallback(callback)
                    val awardName : String?
                    if (UiUtils.isValidValue(award?.awardName) && award!=null && award.awardName!=null && award.awardName.contains("rti18n")) {
                        val text = award.awardName.replace(".", "_").replace(":", "_")
                        // getIdentifier gives 0 for an unknown name, and getString then throws
                        // Resources.NotFoundException, a RuntimeException, so the row falls back
                        // to the trimmed key text.
                        awardName = try {
                            context.getString(context.resources.getIdentifier(text, "string", context.packageName))
                        } catch (e: RuntimeException) {
                            text.trim()

                        }
                    }
                    else {
                        awardName = award?.awardName
                    }

                    // The name may carry HTML markup, rendered in legacy mode; a null name leaves
                    // the text empty.
                    holder.binding.nameText.text = awardName?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) } ?: ""
                    holder.binding.countText.text = "  (${award?.count})"
                    // The listener gets the item, this adapter, the bound position and tag 1; the
                    // company value branch passes tag 2.
                    holder.binding.card.setOnClickListener(PositionClickListener(award, this, position, 1))
                }
            }
            else -> {
                if (holder is CompanyValueViewHolder) {
                    val companyValue = items[position] as CompanyValueItem?
                    holder.binding.setCallback(callback)
                    holder.binding.nameText.text = companyValue?.name
                    if(companyValue?.count != null) {
                        holder.binding.companyValueCount.text = " (${companyValue.count})"
                    }
                    // Only the "more" row is tinted with the brand colour and hides its count
                    // view; other rows are grey with the count shown.
                    if (companyValue != null && companyValue.isSeeMore) {
                        holder.binding.nameText.setTextColor(UiUtils.getBrandColor())
                        ViewUtils.hide(holder.binding.companyValueCount)
                    } else {
                        holder.binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.grey_very_dark))
                        ViewUtils.show(holder.binding.companyValueCount)
                    }

                    holder.binding.row.setOnClickListener(PositionClickListener(companyValue, this, position, 2))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The RecyclerView viewType parameter is ignored; the adapter-wide viewType picks the
        // layout, so every row uses the same holder class.
        when(this.viewType){
            0 -> {
                val binding = AwardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AwardViewHolder(binding)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = CompanyValueItemBinding.inflate(inflater, parent, false)
                return CompanyValueViewHolder(binding)
            }
        }
    }

    fun updateCompanyValues(awards: ArrayList<CompanyValueItem>, forceUpdate: Boolean) {
        // Unforced calls replace the cache; forced calls keep it and never read the awards
        // argument.
        if(!forceUpdate) {
            allItems.clear()
            allItems.addAll(awards)
        }

        val items = ArrayList<Any>()

        // More than eight cached values get trimmed. With 12 values, the first 7 plus a "more" row
        // give 8 rows; exactly 8 values are shown as they are. A forced update always shows the
        // whole cache.
        if(allItems.count() > 8 && forceUpdate == false){
            val all = ArrayList(awards.subList(0, 7))
            items.addAll(all)
            items.add(CompanyValueItem(context.getString(R.string.more), isSeeMore = true))
        }
        else{
            items.addAll(allItems)
        }
        val diffResult: DiffUtil.DiffResult
        // The diff must run before this.items is cleared, because the callback is given the live
        // field list as the old list; clearing first would diff against an empty list.
        diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(this.items, items, 1))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Same caching, trimming and diffing as updateCompanyValues, but the "more" row is an
     * AwardItem and tag 15 goes to the diff callback.
     */
    fun updateAwards(awards: ArrayList<AwardItem>, forceUpdate: Boolean) {
        if(!forceUpdate) {
            allItems.clear()
            allItems.addAll(awards)
        }

        val items = ArrayList<Any>()

        if(allItems.count() > 8 && forceUpdate == false){
            val all = ArrayList(awards.subList(0, 7))
            items.addAll(all)
            items.add(AwardItem(isSeeMore = true, awardName = context.getString(R.string.more)))
        }
        else{
            items.addAll(allItems)
        }

        val diffResult: DiffUtil.DiffResult
        diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(this.items, items, 15))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
