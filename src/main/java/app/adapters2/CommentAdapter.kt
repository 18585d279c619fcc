/*
 * Lists comments, binding each row to its CommentItem, a Picasso image loader and the activity as
 * callback. setData or updateItems diffs the new list against comments, then replaces it.
 * onBindViewHolder renders each message through TextFormatter and one shared
 * ExpandCollapseTextView. It also wires two row views to CommentClickListener, which reports back
 * through callback.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.recognition_hub.dashboard.activity.PeerAwardDetailActivity
import appcontext.AppContextHolder
import diff.CompanyValueDiffCallback
import app.text.TextFormatter
import imageloading.PicassoProvider
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView

class CommentAdapter(callback: PeerAwardDetailActivity, val expandCollapseTextView: ExpandCollapseTextView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {
    val comments: ArrayList<CommentItem?> = ArrayList()

    /**
     * The PeerAwardDetailActivity argument, held as IActivityListCallback; CommentClickListener
     * reads it to report clicks.
     */
    val callback: IActivityListCallback

    init {
        this.callback = callback
        // A Picasso instance is built with the shared HTTP client; the result is not kept.
        Picasso.Builder(AppContextHolder.instance)
                .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
                .build()
                .shutdown()
    }

    override fun getItemCount(): Int {
        return comments.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commentItem = comments[position]
        // Null entries get a cleared row: no item, no text and no listeners.
        if(commentItem != null){
            val binding = holder as CommentViewHolder
            val callback = callback
            // Picasso comes from PicassoProvider on each bind, not from the instance built in
            // init.
            val imageLoader = PicassoProvider.getPicasso()
            binding.binding.setPicasso(imageLoader)
            binding.binding.setItem(commentItem)
            binding.binding.setCallback(callback)
            val message = commentItem.message
            if (message != null) {
                val stringMessageWithAnchor = TextFormatter.format(message)
                // The single ExpandCollapseTextView passed in at construction writes the formatted
                // text into this row's bodyText, with the localized "more" label.
                expandCollapseTextView.setText(binding.binding.bodyText.context, binding.binding.bodyText, 3, binding.binding.bodyText.context.getString(R.string.more), true, stringMessageWithAnchor)
            } else {
                binding.binding.bodyText.text = ""
            }

            // Date text sends type 0 and the badge image type 1; CommentClickListener maps these
            // to commentLikeClick and showMoreOptions.
            binding.binding.dateText.setOnClickListener(CommentClickListener(this, commentItem, holder, 0))
            binding.binding.badgeImage.setOnClickListener(CommentClickListener(this, commentItem, holder, 1))
        } else {
            val binding = holder as CommentViewHolder
            binding.binding.setItem(null)
            binding.binding.bodyText.text = ""
            // Listeners are removed so a recycled row cannot report a comment it no longer shows.
            binding.binding.dateText.setOnClickListener(null)
            binding.binding.badgeImage.setOnClickListener(null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: CommentItemBinding = DataBindingUtil.inflate(inflater, R.layout.comment_item, parent, false, null)
        return CommentViewHolder(binding)
    }

    override fun setData(data: Any?) {
        // Lets a binding adapter push a comment list through the same diff path.
        updateItems(data as ArrayList<CommentItem?>)
    }

    fun updateItems(data: ArrayList<CommentItem?>) {
        val diffResult: DiffUtil.DiffResult
        // The diff runs while comments still holds the old rows, since the callback receives that
        // same list; tag 6 is passed to CompanyValueDiffCallback.
        diffResult = DiffUtil.calculateDiff(CompanyValueDiffCallback(this.comments, data, 6))

        this.comments.clear()
        this.comments.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

}
