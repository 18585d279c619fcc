package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.modelnew.home.HomeResultHolder
import com.oblalin.aurora.sfcore.utils.Utility
import com.oblalin.aurora.zeus.network.NetworkResponse
import coverevents.CoverImageBus

/**
 * The profile's answers: 0 a cover upload (the new cover is shown), 1 the profile's parts (bound as
 * they arrive), 2 a follow or favourite change (the star shows the person's favourite state from
 * the answer; an error is shown).
 */
class ProfileResponseObserver(private val fragment: ProfileFragmentNew, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> {
                fragment.showProgress(false)
                val file = (value as? NetworkResponse<*>)?.data as? JsonObject
                if (file != null) {
                    fragment.coverImageId = file.get("id").asString
                    fragment.picasso?.load(Utility.getCoverImageUrl(fragment.coverImageId))?.into(fragment.coverImage)
                    CoverImageBus.getInstance().subject.onNext(file)
                } else {
                    Toast.makeText(fragment.context, fragment.getString(R.string.issue_while_uploading_image), Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                fragment.hideShimmer()
                fragment.pullRefreshLayout?.isRefreshing = false
                val holder = value as? HomeResultHolder ?: return
                if (holder.status == "error") {
                    if (fragment.profileData == null) fragment.bindProfile(HomeResultHolder(), false)
                } else {
                    fragment.bindProfile(holder, fragment.isRefreshing)
                }
            }
            2 -> if (value is Throwable) Toast.makeText(fragment.context, com.oblalin.aurora.sfcore.utils.ErrorReporter.getInstance().textOf(fragment.requireContext(), value), Toast.LENGTH_SHORT).show()
            else ((value as? BaseResponse<*>)?.result as? JsonObject)?.get("isFavorite")?.let { showFavorite(it.asBoolean) }
        }
    }

    /** The star as bindProfile draws it; its tag tells the next tap which way to go. */
    private fun showFavorite(favorite: Boolean) {
        val star = fragment.favoriteButton ?: return
        fragment.isFavorite = favorite
        star.tag = if (favorite) "enabled" else "disabled"
        star.setBackgroundResource(if (favorite) R.drawable.star_button_new else R.drawable.star_button_foreground)
    }
}
