/*
 * Image-load callback for a content card. On success it shows the loaded image view and hides the
 * placeholder. On error it does the reverse and paints the placeholder with the resource id held
 * in the shared int reference.
 */
package com.oblalin.aurora.feed.ui.feed_list.view_holders

import com.oblalin.aurora.zeus.network.PicassoUtility
import kotlin.jvm.internal.Ref
import W3.ViewUtils

/** Shows the loaded card image, or the type's default image when loading fails. */
class SharedPostImageCallback(private val holder: ContentViewHolder, private val defaultImage: Ref.IntRef) :
    PicassoUtility.PicassoLoadingCallBacks {
    override fun success() {
        ViewUtils.show(holder.binding.ivSharedPostView)
        ViewUtils.hide(holder.binding.ivSharedPostViewPlaceholder)
    }

    override fun error(exception: Exception) {
        ViewUtils.hide(holder.binding.ivSharedPostView)
        ViewUtils.show(holder.binding.ivSharedPostViewPlaceholder)
        // The reference is read only when loading fails, so a value set after this callback was
        // built still applies.
        holder.binding.ivSharedPostViewPlaceholder.setBackgroundResource(defaultImage.element)
    }
}
