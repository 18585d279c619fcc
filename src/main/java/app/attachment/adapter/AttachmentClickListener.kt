/*
 * Handles taps on a row's remove and retry icons by forwarding the holder's current position or
 * item id to the adapter's imageCallBack.
 */
package app.attachment.adapter

import android.view.View
import com.oblalin.aurora.commons.utils.CommonLibKotlin

class AttachmentClickListener(
    val adapter: AttachmentAdapter,
    val holder : AttachmentViewHolder,
    val action: Int
) : View.OnClickListener {

    // action 0 removes the image, any other value retries its upload
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (holder.adapterPosition >= 0) adapter.imageCallBack.removeImage(holder.adapterPosition)
            }

            else -> {
                val position = holder.adapterPosition
                // A negative position means the row is no longer bound; retry also needs a network
                // connection, otherwise the tap is dropped.
                if (CommonLibKotlin.isNetworkAvailable() && position >= 0) {
                    adapter.imageCallBack.retryImage(adapter.dataList[position]?.uniqueId)
                }
            }
        }
    }
}
