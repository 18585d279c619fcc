/*
 * Draws the event's organizers as a row of overlapping circular avatars inside a FrameLayout. The
 * callback argument only decides whether anything is drawn; the list itself is read again from the
 * view model's organizers value, which must be non-null. At most eight avatars are shown, each
 * over a grey placeholder circle, and a "more" badge is added when there are more than eight.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ListOfOrganizer
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import imageloader.ImageLoaderProvider
import ui.DrawableUtils
import kotlin.jvm.internal.Lambda

internal class EventDetailFragmentOrganizersObserver(
    private val fragment: EventDetailFragment
) : Lambda<Unit>(1), (List<ListOfOrganizer>) -> Unit {
    override fun invoke(organizers: List<ListOfOrganizer>) {
        if (organizers.isNotEmpty()) {
            val context = fragment.context ?: return
            val layout = fragment.binding.content.listOrganizers.listOrganizersFrameLayout

            // Overlapping avatars for at most 8 organizers; a "more" badge marks further ones
            val totalToShow = if (fragment.viewModel.organizers.value!!.size <= 8) {
                fragment.viewModel.organizers.value!!.size
            } else {
                8
            }
            var count = totalToShow
            // Walks the shown organizers from last to first, so the first organizer is added last
            // and a FrameLayout draws it on top. count ends up equal to each avatar's index in the
            // list: with 3 organizers it becomes 2, then 1, then 0.
            for (organizer in fragment.viewModel.organizers.value!!.subList(0, totalToShow).asReversed()) {
                count -= 1
                val imageView = CircleImageView(context)

                AppUtils.loadImageViaAppUtils(organizer.img, context, imageView, ImageLoaderProvider.getPicasso())

                val width: Int = AppUtils.dpToPixels(50f)
                val imageViewParams = FrameLayout.LayoutParams(width, width)
                // Each avatar moves right by a fifth of its width per index, so neighbours overlap
                // by four fifths. If 50 dp renders as 150 px, the step is 30 px and index 2 gets a
                // 60 px left margin.
                imageViewParams.setMargins(count * (width / 5), 0, 0, 0)
                imageView.setLayoutParams(imageViewParams)
                imageView.setBorderColor(context.getColor(R.color.border_color))
                imageView.setBorderWidth(AppUtils.dpToPixels(4f))

                val blankImageView = CircleImageView(context)
                blankImageView.setLayoutParams(imageViewParams)
                blankImageView.setBorderColor(context.resources.getColor(R.color.white))
                blankImageView.setBorderWidth(AppUtils.dpToPixels(4f))
                blankImageView.setBackground(DrawableUtils.getDrawable(context, R.drawable.semi_opaque_circular_background_grey))

                // The placeholder goes in first, so the avatar image sits over it at the same
                // position.
                layout?.addView(blankImageView)
                layout?.addView(imageView)

                if (count == 0) {
                    break
                }
                // count is 7 only on the first pass when eight avatars are shown, that is for the
                // eighth organizer. With more than eight in total, the badge is added right after
                // that avatar and covers it at the same margin.
                if (count == 7) {
                    if (fragment.viewModel.organizers.value!!.size > 8) {
                        val relativeLayout = RelativeLayout(context)
                        val textView = ImageView(context)
                        textView.setBackgroundResource(R.drawable.outline_more_horiz_black_24)
                        textView.setScaleType(ImageView.ScaleType.CENTER)
                        relativeLayout.setGravity(Gravity.CENTER)
                        relativeLayout.setLayoutParams(imageViewParams)
                        relativeLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.semi_opaque_circular_background))
                        relativeLayout.addView(textView)
                        val invisibleView = LinearLayout(context)
                        invisibleView.setLayoutParams(imageViewParams)

                        layout?.addView(relativeLayout)
                    }
                }
            }
        }
    }
}
