/*
 * Shows a RecyclerView list of image, video and audio attachments. Each row shows either a
 * Glide-loaded thumbnail or an audio view, with an overlay that reflects upload progress, failure
 * and retry. The adapter owns a mutable dataList that updateData replaces in one of two ways:
 * wholesale, or through a DiffUtil diff. removeItem deletes single entries. onCreateViewHolder
 * passes the adapter into each AttachmentViewHolder. That holder wires remove and retry taps
 * through AttachmentClickListener, which later reads dataList and imageCallBack by adapter
 * position, so the list must always match what is on screen.
 */
package app.attachment.adapter

import com.oblalin.aurora.R
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentItemBinding
import diff.CompanyValueDiffCallback
import app.inflate.ViewResources
import app.ui.ViewUtils
import com.bumptech.glide.Glide
import com.oblalin.aurora.commons.attachment.adapter.RecyclerViewDataAdapter
import com.oblalin.aurora.commons.attachment.model.ImageAttachment
import appcontext.AppContextHolder

class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder> {

    /**
     * Receives the remove and retry requests raised by row click listeners; the adapter itself
     * never calls it.
     */
    val imageCallBack: RecyclerViewDataAdapter.ImageCallBack
    /**
     * Shared with AttachmentClickListener, which indexes it by holder position; change it only
     * through removeItem or updateData so RecyclerView notifications stay in step.
     */
    val dataList: ArrayList<ImageAttachment>
    /**
     * Read only in AttachmentViewHolder's init on landscape tablets, so changing it later leaves
     * already created rows at their old size.
     */
    var largeLayout: Boolean = false

    constructor(imageCallBack: RecyclerViewDataAdapter.ImageCallBack) : this(
        imageCallBack, ArrayList()
    )

    constructor(
        imageCallBack: RecyclerViewDataAdapter.ImageCallBack, dataList: ArrayList<ImageAttachment>
    ) {
        this.imageCallBack = imageCallBack
        this.dataList = dataList
    }

    /** Drops the attachment at position from the list. */
    fun removeItem(position: Int) {
        // position must lie within dataList, or removeAt throws before any notification is sent.
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {

        dataList[position]?.let {

            // Audio items swap the thumbnail for the audio layout and icon; other items load
            // it.url into itemUrl, so every visibility is set on both branches for recycled
            // holders.
            if (it.isAudio) {
                ViewUtils.hide(holder.binding.itemUrl);
                ViewUtils.show(holder.binding.audioLayout)
                ViewUtils.show(holder.binding.imgAudio)

            } else {
                ViewUtils.hide(holder.binding.audioLayout)
                ViewUtils.show(holder.binding.itemUrl)
                ViewUtils.hide(holder.binding.imgAudio)
                Glide.with(AppContextHolder.instance).load(Uri.parse(it.url))
                    .into(holder.binding.itemUrl)

            }

            // The first matching state wins: uploaded; at 100 but not yet flagged uploaded
            // (non-video); started and below 100; otherwise the indeterminate progressBar. For
            // example, progress 100.0 with isUploaded false on an image shows the bar at 90.
            if (!it.isUploadingFailed) {
                // Fractional progress is truncated, so 99.7 becomes 99 and still counts as below
                // 100.
                var uploadPercent = it.progress.toInt()
                if (it.isUploaded) {
                    ViewUtils.hide(holder.binding.progress)
                    // Once uploaded, video and audio keep the overlay with a rounded background,
                    // while images drop it.
                    if (it.isVideo || it.isAudio) {
                        ViewUtils.show(holder.binding.progressLayout)
                        holder.binding.progressLayout.setBackgroundResource(R.drawable.rounded_light_bg_5dp)
                    } else {
                        ViewUtils.hide(holder.binding.progressLayout)
                    }
                    ViewUtils.hide(holder.binding.progressBar)
                } else if (uploadPercent == 100 && !it.isVideo) {
                    holder.binding.progress.progress = 90
                    ViewUtils.show(holder.binding.progress)
                    holder.binding.progressLayout.setBackgroundColor(
                        holder.binding.progressLayout.context.getColor(
                            R.color.B10
                        )
                    )
                    ViewUtils.show(holder.binding.progressLayout)
                    ViewUtils.hide(holder.binding.progressBar)
                } else if (it.isUploadingStarted && uploadPercent < 100) {
                    // A started non-video upload at 0 shows 10 rather than an empty bar; a video
                    // at 0 shows 0.
                    if (uploadPercent == 0 && !it.isVideo) {
                        holder.binding.progress.progress = 10
                    } else {
                        holder.binding.progress.progress = uploadPercent
                    }
                    ViewUtils.show(holder.binding.progress)
                    ViewUtils.show(holder.binding.progressLayout)
                    holder.binding.progressLayout.setBackgroundColor(
                        holder.binding.root.context.getColor(
                            R.color.B10
                        )
                    )

                    ViewUtils.hide(holder.binding.progressBar)
                } else {
                    // Reached when an upload has not started, or when a video reaches 100 without
                    // being flagged uploaded.
                    holder.binding.progressLayout.visibility = View.VISIBLE

                    ViewResources.setBackgroundColorRes(holder.binding.progressLayout, R.color.B10)
                    ViewUtils.hide(holder.binding.progress)
                    ViewUtils.show(holder.binding.progressBar)
                }

            } else {
                ViewUtils.hide(holder.binding.progress)
                ViewUtils.hide(holder.binding.progressLayout)
                ViewUtils.hide(holder.binding.progress)
            }

            // This block runs after the progress block and overrides its overlay visibility for
            // failed items, so the two blocks must stay in this order.
            if (it.isUploadingFailed) {
                ViewUtils.hide(holder.binding.progressBar)
                holder.binding.imageViewRetry.visibility = View.VISIBLE
                holder.binding.progressLayout.visibility = View.VISIBLE
                holder.binding.progressLayout.setBackgroundColor(
                    holder.binding.progressLayout.context.getColor(
                        R.color.B10
                    )
                )
            } else {
                ViewUtils.hide(holder.binding.imageViewRetry)
            }

            if (it.isVideo) {
                ViewUtils.show(holder.binding.imageVideo)
            } else {
                ViewUtils.hide(holder.binding.imageVideo)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        // Building the holder reads largeLayout and sets up click listeners, so every row created
        // afterwards uses the adapter's current largeLayout.
        return AttachmentViewHolder(
            this,
            DataBindingUtil.inflate<ViewDataBinding>(
                ViewResources.getLayoutInflater(parent, "viewGroup"),
                R.layout.attachment_item,
                parent,
                false,
                null
            ) as AttachmentItemBinding
        )

    }

    /**
     * A null data empties the list. With refresh the whole list is rebound; without it, only the
     * changes DiffUtil finds are dispatched.
     */
    fun updateData(data: ArrayList<ImageAttachment>?, refresh: Boolean) {
        if (refresh) {
            // Copying first keeps the items if data is the same instance as dataList, which clear
            // would otherwise empty.
            val items = ArrayList(data ?: ArrayList())
            dataList.clear()
            dataList.addAll(items)
            notifyDataSetChanged()
        } else {
            // The diff is computed while dataList still holds the old items, before the list is
            // replaced.
            val diff = DiffUtil.calculateDiff(
                CompanyValueDiffCallback(
                    data ?: ArrayList<ImageAttachment>(),
                    dataList,
                    0
                )
            )
            dataList.clear()
            dataList.addAll(data ?: ArrayList())
            diff.dispatchUpdatesTo(this)
        }
    }
}
