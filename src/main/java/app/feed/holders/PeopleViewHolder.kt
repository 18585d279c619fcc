/*
 * Renders a people tile as an overlapping row of up to eight circular avatars, built in code
 * inside binding.list. bind first picks a fallback title from the item's variant and people-data
 * code. It then clears and rebuilds the avatar views on every bind, because the holder is
 * recycled. When the list holds more than eight people, a plus badge is added over the eighth
 * slot.
 */
package app.feed.holders

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import appcontext.AppContextHolder
import app.feed.model.FeedItem
import ui.DrawableUtils
import app.ui.binding2.ItemPeopleBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.dpToPx
import com.oblalin.aurora.commons.views.customtextview.CircleImageView

class PeopleViewHolder(
    val binding: ItemPeopleBinding,
    val callback: IRecyclerViewClickListener,
    private val picasso: Picasso?,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeedItem) {
        // For site_members with a code other than 4, 5 or 6, the title stays blank.
        if(item.title.isBlank()) {
            if (item.variant == "site_members") {
                when (item.typeOfPeopleData) {
                    4 -> {
                        item.title = binding.root.context.getString(R.string.site_admins_list_title)
                    }
                    5 -> {
                        item.title = binding.root.context.getString(R.string.field_posting_rights)
                    }
                    6 -> {
                        val postingRights = binding.root.context.getString(R.string.field_posting_rights)
                        val experts = binding.root.context.getString(R.string.field_experts).lowercase()
                        item.title = "$postingRights & $experts "
                    }
                }
            } else if (item.variant == "site_managers")
                item.title = binding.root.context.getString(R.string.field_news_manager)
            else
                item.title = binding.root.context.getString(R.string.field_event_manager)
        }
        binding.title = item.title
        binding.params = item
        binding.clickListener = callback
        binding.homesize = item.items?.size ?: 0
        // This changes the shared item model, not just the binding.
        item.tileType = 8
        binding.max = 8
        item.items?.let {
            // Without clearing, avatars from an earlier bind of this recycled holder would pile
            // up.
            binding.list.removeAllViews()
            val maxItems = 8
            var size = if (it.size <= maxItems) it.size else maxItems
            // Avatars shrink from 55dp to 50dp once there are eight or more people.
            val multiplier = if (it.size >= maxItems) 50f else 55f
            // Added from the last one so the first avatar ends up on top; size counts down to each avatar's position
            it.subList(0, size).asReversed().forEach { item ->
                size--
                val person = item as PeopleListItemEntity
                val profile = CircleImageView(AppContextHolder.appContext)
                AppUtils.loadImageWithPlaceholder(person.img, profile, picasso, context)
                val width = dpToPx(multiplier)
                // Each avatar sits a fifth of its width further right than the one before it.
                // Example: three people at 55dp, with a width of 165 px, get margins 66, 33 and 0
                // as size goes 2, 1, 0.
                val margin = size * (width / 5)
                val params =
                    FrameLayout.LayoutParams(width, width).apply {
                        setMargins(margin, 0, 0, 0)
                    }
                profile.layoutParams = params

                profile.setBorderColor(ContextCompat.getColor(context, R.color.colorWhite))
                profile.setBorderWidth(dpToPx(4f))

                // An outline circle with the same params is added before the avatar, so it sits
                // underneath it.
                val curveLayout = CircleImageView(AppContextHolder.appContext)
                curveLayout.layoutParams = params
                curveLayout.setBorderColor(ContextCompat.getColor(context, R.color.colorBorder))
                curveLayout.setBorderWidth(dpToPx(4f))
                curveLayout.background = DrawableUtils.getDrawable(context, R.drawable.ic_stacked_people_outline)

                binding.list.addView(curveLayout)
                binding.list.addView(profile)

                if (size == 0)
                    // Returns from bind itself, not just the lambda, once the first entry (margin
                    // 0) has been added; that entry is the last one in reversed order.
                    return
                // True only on the first pass, which handles the eighth entry, and only when there
                // are more than eight people. The badge uses that entry's params and is added
                // after it, so it covers that slot.
                if (size == 7 && it.size > maxItems) {
                    val parent = RelativeLayout(AppContextHolder.appContext)
                    val plusProfile = ImageView(AppContextHolder.appContext)
                    params.setMargins(margin, 0, 0, 0)

                    plusProfile.setBackgroundResource(R.drawable.ic_plus_white)
                    plusProfile.scaleType = ImageView.ScaleType.CENTER

                    parent.gravity = Gravity.CENTER
                    parent.layoutParams = params
                    parent.background = DrawableUtils.getDrawable(context, R.drawable.bg_curved)
                    parent.addView(plusProfile)

                    val layout = LinearLayout(AppContextHolder.appContext)
                    layout.layoutParams = params

                    binding.list.addView(parent)
                }
            }
        }
    }
}
