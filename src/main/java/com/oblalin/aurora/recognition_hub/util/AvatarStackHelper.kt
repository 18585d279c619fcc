/*
 * Fills a FrameLayout with an overlapping row of circular avatars, either from PeopleItem entries
 * or from recognition recipients, and both binders follow the same steps. Each one sorts the
 * entries by image url, moves the entry matching AppHelpers.getPeopleId to the front, clears the
 * layout, then adds the first maxVisible entries from last to first. A FrameLayout draws later
 * children over earlier ones, so this order leaves the first avatar on top. When there are more
 * entries than maxVisible, a "+N" bubble covers the last visible slot.
 */
package com.oblalin.aurora.recognition_hub.util

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import appcontext.AppContextHolder
import ui.DrawableUtils
import helpers.AppHelpers
import kotlin.math.min

object AvatarStackHelper {

    /**
     * Generic avatar binder using PeopleItem.
     * Handles: me pinned first, circular tint, offsets, Picasso, and "+N overflow".
     */
    @JvmStatic
    fun bindPeopleAvatars(
        avatarLayout: FrameLayout,
        people: ArrayList<PeopleItem?>,
        picasso: Picasso,
        context: Context,
        maxVisible: Int,
        compactMode: Boolean
    ) {
        // Orders by image url, not by id: a null url on the left counts as smaller, and a null on
        // the right is compared as an empty string.
        val sortedIds = people
            .sortedWith { o1, o2 ->
                val id1 = o1?.img
                val id2 = o2?.img
                id1?.compareTo(id2 ?: "") ?: -1
            }

        val finalAwardedId = ArrayList<PeopleItem?>()
        var awardToItemMe: PeopleItem? = null
        // If several entries match the id, only the last one is kept and the others are dropped
        // from the row.
        for (awarded in sortedIds) {
            if (awarded?.peopleId == AppHelpers.getPeopleId()) {
                awardToItemMe = awarded
            } else {
                finalAwardedId.add(awarded)
            }
        }
        if (awardToItemMe != null) {
            finalAwardedId.add(0, awardToItemMe)
        }

        avatarLayout.removeAllViews()

        // Size in dp: compact mode always gives 52; otherwise a maxVisible below 7 gives 63, a
        // list of at least maxVisible entries gives 50, and a shorter list gives 54. For example,
        // maxVisible 8 gives 50 for 9 people and 54 for 5.
        val widthValue = when {
            compactMode -> 52f
            maxVisible < 7 -> 63f
            finalAwardedId.size >= maxVisible -> 50f
            else -> 54f
        }

        // render only visible people
        val visiblePeople =
            finalAwardedId.subList(0, min(maxVisible, finalAwardedId.size))

        // A maxVisible of 0 leaves the layout empty, and a negative one makes subList throw.
        // Inside the loop, lastIndex is the current entry's position, counting from size - 1 down
        // to 0.
        var lastIndex = visiblePeople.size

        for (person in visiblePeople.asReversed()) {
            lastIndex--

            val dimen = AppUtils.dpToPx(widthValue)
            // This one LayoutParams object is shared by the slot's three circles and its bubble,
            // so a single margin places them all.
            val params = FrameLayout.LayoutParams(dimen, dimen)

            val background = CircleImageView(AppContextHolder.appContext)
            background.background = DrawableUtils.getDrawable(context, R.drawable.circle_avatar_background)

            if (lastIndex == 0 && person?.peopleId == AppHelpers.getPeopleId()) {
                DrawableUtils.setTint(background, ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                DrawableUtils.setTint(background, ContextCompat.getColor(context, R.color.colorPrimary))

            }

            val img = CircleImageView(AppContextHolder.appContext)
            AppUtils.loadImageWithPlaceholder(person?.img, img, picasso, context)

            // Neighbours overlap by a third of a width; with integer division a 150 px avatar
            // steps 100 px, which puts index 2 at 200 px.
            val margin = (lastIndex * (dimen - dimen / 3))
            params.setMargins(margin, 0, 0, 0)
            img.layoutParams = params
            background.layoutParams = params

            img.borderColor = ContextCompat.getColor(context, R.color.white_FFFFFF)
            img.borderWidth = AppUtils.dpToPx(4f)

            val largerImageView = CircleImageView(AppContextHolder.appContext)
            largerImageView.layoutParams = params
            largerImageView.borderColor = ContextCompat.getColor(context, R.color.app_main)
            largerImageView.borderWidth = AppUtils.dpToPx(4f)
            largerImageView.background = DrawableUtils.getDrawable(context, R.drawable.circle_avatar_shadow_background)

            // Add order sets the stacking inside a slot: the shadow ring first, then the photo,
            // then the tinted circle on top.
            avatarLayout.addView(largerImageView)
            avatarLayout.addView(img)
            avatarLayout.addView(background)

            // Index 0 stops the loop before the overflow check, so a maxVisible of 1 never gets a
            // bubble.
            if (lastIndex == 0) break

            // "+N" bubble for overflow
            if (lastIndex == maxVisible - 1 && finalAwardedId.size > maxVisible) {
                // Only the first pass can reach this point, because an overflowing list has
                // exactly maxVisible visible entries. The bubble is added after that slot's views
                // at the same margin, so it covers the last visible avatar; with 10 people and
                // maxVisible 5 it covers index 4 and reads +5.
                val layout = RelativeLayout(AppContextHolder.appContext)
                params.setMargins(margin, 0, 0, 0)
                layout.gravity = Gravity.CENTER
                layout.layoutParams = params
                layout.background = DrawableUtils.getDrawable(context, R.drawable.circular_texts)

                val moreImage: TextView = CustomTextView_Semibold(AppContextHolder.appContext)
                val extra = finalAwardedId.size - maxVisible
                moreImage.text = "+$extra"
                moreImage.textSize = 12f
                moreImage.setTextColor(ContextCompat.getColor(context, R.color.black_91101A))

                layout.addView(moreImage)

                LinearLayout(AppContextHolder.appContext).layoutParams = params
                avatarLayout.addView(layout)
            }
        }
    }

    /**
     * Same avatar stack for recognition recipients; a missing image is loaded as an empty url.
     */
    @JvmStatic
    fun bindAwardedAvatars(
        avatarLayout: FrameLayout,
        awardedTo: List<RecognitionAwardedTo>?,
        picasso: Picasso,
        context: Context,
        maxVisible: Int
    ) {
        val sortedAwarded = awardedTo
            ?.sortedWith { o1, o2 ->
                val id1 = o1.img
                val id2 = o2.img
                id1?.compareTo(id2 ?: "") ?: -1
            }

        val finalAwarded = ArrayList<RecognitionAwardedTo?>()
        var awardToItemMe: RecognitionAwardedTo? = null
        // A null list skips sorting and this loop, so the layout is only cleared.
        if (sortedAwarded != null) {
            for (awarded in sortedAwarded) {
                if (awarded.peopleId == AppHelpers.getPeopleId()) {
                    awardToItemMe = awarded
                } else {
                    finalAwarded.add(awarded)
                }
            }
        }
        if (awardToItemMe != null) {
            finalAwarded.add(0, awardToItemMe)
        }

        avatarLayout.removeAllViews()

        // Uses the same sizes as bindPeopleAvatars, without the compact branch.
        val widthValue = when {
            maxVisible < 7 -> 63f
            finalAwarded.size >= maxVisible -> 50f
            else -> 54f
        }

        // render only visible people
        val visibleAwarded =
            finalAwarded.subList(0, min(maxVisible, finalAwarded.size))

        var lastIndex = visibleAwarded.size

        // As above, the front entry is added last and so is drawn on top.
        for (awarded in visibleAwarded.asReversed()) {
            lastIndex--

            val dimen = AppUtils.dpToPx(widthValue)
            val params = FrameLayout.LayoutParams(dimen, dimen)

            val background = CircleImageView(AppContextHolder.appContext)
            background.background = DrawableUtils.getDrawable(context, R.drawable.circle_avatar_background)

            if (lastIndex == 0 && awarded?.peopleId == AppHelpers.getPeopleId()) {
                DrawableUtils.setTint(background, ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                DrawableUtils.setTint(background, ContextCompat.getColor(context, R.color.colorPrimary))
            }

            val img = CircleImageView(AppContextHolder.appContext)
            val imgUrl = awarded?.img ?: ""
            AppUtils.loadImageWithPlaceholder(imgUrl, img, picasso, context)

            // A 126 px avatar steps 84 px, since 126 / 3 is 42.
            val margin = (lastIndex * (dimen - dimen / 3))
            params.setMargins(margin, 0, 0, 0)
            img.layoutParams = params
            background.layoutParams = params

            img.borderColor = ContextCompat.getColor(context, R.color.white_FFFFFF)
            img.borderWidth = AppUtils.dpToPx(4f)

            val largerImageView = CircleImageView(AppContextHolder.appContext)
            largerImageView.layoutParams = params
            largerImageView.borderColor = ContextCompat.getColor(context, R.color.app_main)
            largerImageView.borderWidth = AppUtils.dpToPx(4f)
            largerImageView.background = DrawableUtils.getDrawable(context, R.drawable.circle_avatar_shadow_background)

            avatarLayout.addView(largerImageView)
            avatarLayout.addView(img)
            avatarLayout.addView(background)

            if (lastIndex == 0) break

            // "+N" bubble for overflow
            if (lastIndex == maxVisible - 1 && finalAwarded.size > maxVisible) {
                // With 7 recipients and maxVisible 6, the bubble is drawn over index 5 and reads
                // +1.
                val layout = RelativeLayout(AppContextHolder.appContext)
                params.setMargins(margin, 0, 0, 0)
                layout.gravity = Gravity.CENTER
                layout.layoutParams = params
                layout.background = DrawableUtils.getDrawable(context, R.drawable.circular_texts)

                val moreImage: TextView = CustomTextView_Semibold(AppContextHolder.appContext)
                val extra = finalAwarded.size - maxVisible
                moreImage.text = "+$extra"
                moreImage.textSize = 12f
                moreImage.setTextColor(ContextCompat.getColor(context, R.color.black_91101A))

                layout.addView(moreImage)

                LinearLayout(AppContextHolder.appContext).layoutParams = params
                avatarLayout.addView(layout)
            }
        }
    }
}
