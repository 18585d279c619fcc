/*
 * Shows a list of file entries as data-bound feed cards, with null entries rendered as load-more
 * rows. getItemViewType maps each position to VIEW_ITEM or VIEW_PROG, and onCreateViewHolder
 * inflates feed_card or load_more through DataBindingUtil. onBindViewHolder fills the card's
 * badge, provider tag, title and size from the ListOfFile at that position. Binding also writes
 * the provider into the item's context field, so the model changes as a side effect of being
 * displayed.
 */
package app.files

import com.oblalin.aurora.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ActionClickListener
import app.binding.LoadMoreBinding
import appcontext.AppContextHolder
import app.files.binding.FeedCardBinding
import logging.Logger
import app.feed.binding.StringUtils
import app.ui.decoration.ProgressViewHolder
import extensions.hide
import extensions.show
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.common_models.feed.ListOfFile
import com.oblalin.aurora.commons.utils.AppUtils

class FileListAdapter(
    listFiles: ArrayList<ListOfFile?>, recyclerView: RecyclerView,
    expanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list, read by position; null entries stand for the load-more placeholder and count
     * towards getItemCount.
     */
    val files: List<ListOfFile?>
    val expanded: Boolean

    init {
        this.files = listFiles
        this.expanded = expanded

        val builder = Picasso.Builder(AppContextHolder.instance)
        val httpClient = AppUtils.createHttpClient()
        val downloader = OkHttp3Downloader(httpClient)
        builder.downloader(downloader)
        builder.build().shutdown()
    }

    /**
     * Only a null entry gives VIEW_PROG.
     */
    override fun getItemViewType(position: Int): Int {
        return if (files.get(position) != null) {
            VIEW_ITEM
        } else VIEW_PROG
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than VIEW_ITEM falls through to the load-more layout.
        if (viewType == VIEW_ITEM) {

            val inflater = LayoutInflater.from(parent.context)
            val binding: FeedCardBinding =
                DataBindingUtil.inflate(inflater, R.layout.feed_card, parent, false, null)
            return FileViewHolder(binding)
        }

        val inflater = LayoutInflater.from(parent.context)
        val binding: LoadMoreBinding =
            DataBindingUtil.inflate(inflater, R.layout.load_more, parent, false, null)
        return ProgressViewHolder(binding.root)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            //bind the file view.
            val item = files[position]
            if (item != null) {
                // The badge prefers fileExtension, lower-cased for the current locale, then falls
                // back to type, lower-cased with English rules; with neither, the badge is hidden.
                if (StringUtils.isNotBlankString(item.fileExtension)) {
                    holder.binding.imageFilePreview.hide()
                    holder.binding.imageFilePreviewFile.show()
                    holder.binding.fileExtension.show()
                    holder.binding.fileExtension.text = StringUtils.toLowerLocale(item.fileExtension)

                } else if (StringUtils.isNotBlankString(item.type)) {
                    holder.binding.imageFilePreview.hide()
                    holder.binding.imageFilePreviewFile.show()
                    holder.binding.fileExtension.show()
                    holder.binding.fileExtension.text = StringUtils.toLowerEnglish(item.type)
                } else {
                    holder.binding.fileExtension.hide()
                }

                // set file provider (domain)
                if (item.provider != null && !item.provider.equals("file", ignoreCase = true)
                        && !item.provider.equals("intranet", ignoreCase = true)
                ) {
                    holder.binding.textvIewFileTag.text = item.provider
                    holder.binding.textvIewFileTag.show()
                    item.context = item.provider
                } else {
                    holder.binding.textvIewFileTag.hide()
                }

                // The title falls back from name to title; an item with neither is hidden if it is
                // accessible and otherwise shown with null text.
                if (StringUtils.isNotBlankString(item.name)) {
                    holder.binding.textViewTitlText.text = item.name
                    holder.binding.textViewTitlText.show()
                } else if (StringUtils.isNotBlankString(item.title)) {
                    holder.binding.textViewTitlText.text = item.title
                    holder.binding.textViewTitlText.show()
                } else if (item.isAccessible) {
                    holder.binding.textViewTitlText.hide()

                } else {
                    holder.binding.textViewTitlText.show()
                    // No label is available for inaccessible files, so the title is left empty
                    val restrictedText: String? = null
                    holder.binding.textViewTitlText.text = restrictedText
                }

                // A NullPointerException while reading or formatting the size hides the size view
                // and logs the error, so the bind does not fail.
                try {
                    if (item.size > 0) {
                        holder.binding.textViewFileSize.show()
                        holder.binding.textViewFileSize.text =
                            AppUtils.toStringOrEmpty(AppUtils.formatFileSize(item.size))
                    } else {
                        holder.binding.textViewFileSize.hide()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    holder.binding.textViewFileSize.hide()
                    Logger.logError(e)
                }

                // The click listener receives the adapter, the holder and the item, and it is
                // replaced on each bind.
                holder.binding.contentLayout.setOnClickListener(
                    ActionClickListener(
                        this, 5,
                        holder, item
                    )
                )
                holder.binding.textViewFileSize.hide()
                holder.binding.rLayoutFavorite.hide()
            }
        } else {
            (holder as ProgressViewHolder).progressBar?.hide()
        }
    }

    /**
     * Counts every entry, including null placeholders.
     */
    override fun getItemCount(): Int {
        return files.size
    }

    companion object {
        /**
         * View type constants shared by getItemViewType and onCreateViewHolder.
         */
        private val VIEW_ITEM = 0
        private val VIEW_PROG = 1
    }


}
