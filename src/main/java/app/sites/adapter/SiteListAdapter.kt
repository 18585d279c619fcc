/*
 * Shows a list of sites in a RecyclerView, where each element of siteList is a Latest and one
 * whose itemType is "progress" becomes a loading row. getItemViewType picks the row kind.
 * onCreateViewHolder inflates either a site card, whose child views createSiteViewHolder caches in
 * a SiteViewHolder, or a progress row. onBindViewHolder fills each card from its Latest: an image
 * through one Picasso instance, the title with an optional leading icon, category, membership
 * status, pin state and follow button. Clicks go to listener objects that receive this adapter,
 * the holder or the Latest, and the follow button is configured through the shared
 * SiteFollowMemberViewModel.
 */
package app.sites.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import appcontext.AppContextHolder
import com.google.firebase.b_2
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.utils.SharedInstanceType
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.utils.ItemClickListener
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.content_detail.event.ContentEventClickListener
import com.oblalin.aurora.zeus.favourites.FavouriteListener
import com.oblalin.aurora.zeus.sitelisting.handlers.OnClickListenerSite
import com.oblalin.aurora.zeus.sitelisting.views.SiteListFragment
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.zeus.viewmodels.siteRequestViewModel.SiteFollowMemberViewModel
import com.oblalin.aurora.zeus.views.ProgressViewHolder
import viewutils.gone
import viewutils.visible
import listeners.SiteFollowClickListener
import org.json.JSONObject

/**
 * siteList is read in place, so whoever changes it must notify the adapter for getItemCount and
 * the bound rows to stay in step. layoutMode selects card variants, with 6 and 7 checked during
 * binding, and screenName controls category visibility and is passed to the follow button setup.
 */
class SiteListAdapter(private val layoutManager: LinearLayoutManager, private val fragment: SiteListFragment, private val siteFollowMemberViewModel: SiteFollowMemberViewModel,
                      private val siteList: ArrayList<Any>, val context: Context, private val navigationOnClick: OnClickListenerSite, private val screenName: String,
                      private val favouriteListener: FavouriteListener, private val layoutMode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View type of the loading row shown at the end of the list
    private val progressViewType = 5
    /**
     * One Picasso instance per adapter, downloading through the OkHttp client from AppUtils and
     * built on the context from AppContextHolder rather than the constructor's context.
     */
    private val picasso: Picasso = Picasso.Builder(AppContextHolder.context).downloader(OkHttp3Downloader(AppUtils.getHttpClient())).build()

    companion object {
        // Builds a JSONObject with site_name, action and action_source and logs it under the given
        // event. With org.json, passing a null value to put removes the key, so null arguments are
        // left out of the payload.
        fun trackEvent(events: MixPanelEvents, siteName: String?, action: String?,
                       actionSource: String?) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("site_name", siteName)
                jsonObject.put("action", action)
                jsonObject.put("action_source", actionSource)
            } catch (e: Exception) {
                e.printStackTrace()
                b_2.logException(e)
            }
            Logger.logEvent(events, jsonObject)
        }
    }

    /**
     * Every position must hold a Latest or the cast throws. Returns progressViewType (5) only when
     * itemType is exactly "progress"; a null, empty or any other itemType gives 0, the site card.
     */
    override fun getItemViewType(position: Int): Int {
        if (AppUtils.isNotNullOrEmpty((siteList[position] as Latest).itemType)) {
            if ((siteList[position] as Latest).itemType == "progress") {
                return progressViewType
            }
            return 0
        } else {
            return 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            progressViewType -> {
                val mView = LayoutInflater.from(parent.context).inflate(R.layout.progress_bar_list_item, parent, false)
                ProgressViewHolder(mView)
            }
            0 -> {
                createSiteViewHolder(parent)
            }

            else -> {
                val mView = LayoutInflater.from(parent.context).inflate(R.layout.progress_bar_list_item, parent, false)
                ProgressViewHolder(mView)
            }
        }
    }

    /**
     * The count includes the progress row, since it is an ordinary element of siteList.
     */
    override fun getItemCount(): Int {
        return siteList.size
    }

    /**
     * Looks up each child view once per created holder, so binding only reads the cached fields.
     * tvMembershipRequested is found by site_category_name, and the pin views by rlFollowBtn and
     * imgstar; binding also refers to rlFollowBtn by that ID when placing the follow area.
     */
    private fun createSiteViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.site_item, parent, false)
        val siteViewHolder = SiteViewHolder(mView)
        siteViewHolder.view = mView
        siteViewHolder.imgSite = mView.findViewById<ImageView>(R.id.img_site)
        siteViewHolder.tvStar = mView.findViewById<TextView>(R.id.tv_members_count)
        siteViewHolder.tvTitle = mView.findViewById<TextView>(R.id.tv_site_name)
        siteViewHolder.tvCategory = mView.findViewById<TextView>(R.id.tv_category_name)
        siteViewHolder.rlContainer = mView.findViewById<RelativeLayout>(R.id.rl_container_site_item)
        siteViewHolder.tvMembershipStatus = mView.findViewById<TextView>(R.id.tv_membership_status)
        siteViewHolder.rlFollowFav = mView.findViewById<RelativeLayout>(R.id.rl_member_count)
        siteViewHolder.tvFollowFav = mView.findViewById<TextView>(R.id.tv_follow_fav)
        siteViewHolder.tvMembershipRequested = mView.findViewById<TextView>(R.id.site_category_name)
        siteViewHolder.rlAddToDashboard = mView.findViewById<RelativeLayout>(R.id.rlFollowBtn)
        siteViewHolder.imgAddToDashboard = mView.findViewById<ImageView>(R.id.imgstar)

        return siteViewHolder
    }

    /**
     * Dispatches on holder.itemViewType, the type the holder was created with, so a card is always
     * bound as the kind of row it was inflated for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val data = siteList[position] as Latest
                // A holder of another class leaves the row unbound instead of throwing.
                val holderTemp = holder as? SiteViewHolder ?: return
                val imageUrl = data.imageUrl()
                AppUtils.preparePlaceholder(R.drawable.ic_business_case, context)
                // Both branches end with the value from imageUrl(), so imageIcon can still be
                // null; Picasso then makes no request and shows only the placeholder.
                val imageIcon = when (val img = data.imageUrl()) {
                    null -> {
                        imageUrl
                    }

                    else -> {
                        img
                    }
                }
                val requestCreator = picasso.load(imageIcon)
                // fit() waits until the ImageView has been measured and resizes to its bounds;
                // centerCrop then fills those bounds and crops the overflow.
                requestCreator.fit()
                requestCreator.centerCrop()
                val placeHolderDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_business_case)!!
                requestCreator.placeholder(placeHolderDrawable)
                // Starting a load on this ImageView replaces any earlier Picasso request for the
                // same view, so a recycled row does not receive the previous site's image.
                requestCreator.into(holderTemp.imgSite, null)
                // Visibility is set in both branches so a recycled row never keeps the previous
                // site's star.
                if (data.isFavourite()) {
                    holderTemp.tvStar.visibility = View.VISIBLE
                } else {
                    holderTemp.tvStar.visibility = View.GONE
                }

                if (layoutMode == 6) {
                    holderTemp.rlAddToDashboard.visibility = View.VISIBLE
                } else {
                    holderTemp.rlAddToDashboard.visibility = View.GONE

                }

                // The tag mirrors which pin icon is set, "enabled" for the pinned icon and
                // "disabled" for the unpinned one, so the state can be read back from the view
                // itself.
                if (data.isAddedToDashboard()) {
                    holderTemp.imgAddToDashboard.tag = "enabled"
                    holderTemp.imgAddToDashboard.setBackgroundResource(R.drawable.ic_pin_favourites_dashbaord_dark)
                } else {
                    holderTemp.imgAddToDashboard.tag = "disabled"
                    AppUtils.prepareUnpinIcon(R.drawable.ic_unpin_favourite_dark, context)
                    holderTemp.imgAddToDashboard.setBackgroundResource(R.drawable.ic_unpin_favourite_dark)
                }

                // The title is reset from the data on every bind, discarding any prefix or span
                // left from an earlier bind of this recycled view.
                if (AppUtils.isNotNullOrEmpty(data.title()))
                    holderTemp.tvTitle.text = data.title()
                else
                    holderTemp.tvTitle.text = ""
                AppUtils.prepareSiteTypeIcon(R.drawable.ic_private_unlisted_site, context)
                // Private or unlisted access is checked first, ignoring case, so a private site
                // that is also a subscription or mandatory site gets only the private icon; other
                // sites get no icon.
                if (data.accessType().equals("private", ignoreCase = true) || data.accessType().equals("unlisted", ignoreCase = true)) {
                    AppUtils.prepareTitleIcon(R.drawable.ic_private_dark_selected, context)
                    holderTemp.tvTitle.text = TimeUtils.formatTitle(holderTemp.tvTitle.text.toString())
                    // ALIGN_CENTER exists only from API 29 (Q), so older versions align the icon
                    // on the baseline.
                    val imageSpan: ImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan(context, R.drawable.ic_private_dark_selected, ImageSpan.ALIGN_CENTER)
                    } else {
                        ImageSpan(context, R.drawable.ic_private_dark_selected, ImageSpan.ALIGN_BASELINE)
                    }
                    // The asterisk is a one-character slot that the span over index 0 to 1 draws
                    // the icon over. For a formatted title "Sales", the text becomes "*Sales" and
                    // shows as the icon followed by "Sales".
                    val spannableString = SpannableString("*" + holderTemp.tvTitle.text)
                    spannableString.setSpan(imageSpan, 0, 1, 0)
                    holderTemp.tvTitle.text = spannableString
                } else if (data.isSubscriptionSite() || data.isMandatorySite()) {
                    AppUtils.prepareTitleIcon(R.drawable.ic_subscription_site, context)
                    holderTemp.tvTitle.text = TimeUtils.formatTitle(holderTemp.tvTitle.text.toString())
                    val imageSpan: ImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan(context, R.drawable.ic_subscription_site, ImageSpan.ALIGN_CENTER)
                    } else {
                        ImageSpan(context, R.drawable.ic_subscription_site, ImageSpan.ALIGN_BASELINE)
                    }
                    val spannableString = SpannableString("*" + holderTemp.tvTitle.text)
                    spannableString.setSpan(imageSpan, 0, 1, 0)
                    holderTemp.tvTitle.text = spannableString
                }
                // Starts from defaultCategoryName() and switches to the category's name only when
                // category() and its name are both non-null.
                var name = data.defaultCategoryName()
                data.category()?.name?.let {
                    name = data.category()?.name
                }
                holderTemp.tvCategory.text = name
                // The category line shows only for these three screenName values, compared exactly
                // as spelled, including "home_dashbaord"; every other screen hides it.
                if (screenName == "home_dashbaord" || screenName == "site_category"
                        || screenName == "site_category_listing") {
                    holderTemp.tvCategory.visible()
                } else {
                    holderTemp.tvCategory.gone()
                }
                // Made visible first so that a row hidden by an earlier bind can show again. The
                // checks run in order, so a member who is also an admin shows "joined", and admin
                // status shows only when neither membership nor a pending request applies.
                holderTemp.tvMembershipStatus.visibility = View.VISIBLE
                if (data.isMember()) {
                    holderTemp.tvMembershipStatus.text = context.getString(R.string.joined)
                } else if (data.isMembershipPending()) {
                    holderTemp.tvMembershipStatus.text = context.getString(R.string.approval_pending)
                } else if (data.isAdmin()) {
                    holderTemp.tvMembershipStatus.text = context.getString(R.string.you_are_admin)
                } else {
                    holderTemp.tvMembershipStatus.visibility = View.GONE
                }

                // A tap anywhere on the card goes to this listener, built with code 20, the
                // adapter and the bound Latest.
                val cel = ContentEventClickListener(20, this@SiteListAdapter, data)
                holderTemp.rlContainer.setOnClickListener(cel)

                // The follow area is shown and configured only when follow is enabled and
                // layoutMode is not 7.
                if (AppUtils.isFollowEnabled() && layoutMode != 7) {
                    holderTemp.rlFollowFav.visibility = View.VISIBLE
                    // The existing LayoutParams are edited in place and then reassigned, which
                    // makes the view lay out again with the new rules.
                    val mParam = holderTemp.rlFollowFav.layoutParams as RelativeLayout.LayoutParams
                    // In mode 6 the pin button is visible, so the follow area moves from vertical
                    // centring to below it, with a top margin taken from a dimension resource and
                    // truncated to whole pixels.
                    if (layoutMode == 6) {
                        mParam.removeRule(RelativeLayout.CENTER_VERTICAL)
                        mParam.addRule(RelativeLayout.BELOW, R.id.rlFollowBtn)
                        mParam.topMargin = context.resources.getDimension(R.dimen.subscription_card_margin_val).toInt()
                    } else {
                        mParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                    }
                    holderTemp.rlFollowFav.layoutParams = mParam
                    followFav(position, holderTemp, data)
                }

                // The pin listener is attached on every bind, even when the pin button is hidden,
                // with code 13, the holder and the Latest.
                holderTemp.rlAddToDashboard.setOnClickListener(ItemClickListener(holder, 13, this@SiteListAdapter, data))

            }
            // The loading row's bar shows as indeterminate only while AppUtils reports that more
            // items are loading; otherwise the row stays in the list with its bar gone.
            progressViewType -> {
                if (AppUtils.isLoadingMore()) {
                    (holder as ProgressViewHolder).mProgressBar.visibility = View.VISIBLE
                    // The cast on the line above smart-casts holder, so it can be used here as a
                    // ProgressViewHolder without casting again.
                    holder.mProgressBar.isIndeterminate = true
                } else {
                    (holder as ProgressViewHolder).mProgressBar.visibility = View.GONE
                }
            }
            else -> {
                (holder as ProgressViewHolder).mProgressBar.visibility = View.GONE
            }
        }
    }


    /**
     * Sets isFromSiteList on the shared view model before calling setupFollowButton with its
     * current followState(). It then attaches a click listener that carries the bound position,
     * code 12, the adapter, the holder and the Latest. All rows share the view model, so every
     * bind writes the same value to isFromSiteList.
     */
    private fun followFav(position: Int, holder: SiteViewHolder, data: Latest) {
        siteFollowMemberViewModel.isFromSiteList = SharedInstanceType.modeThree
        siteFollowMemberViewModel.setupFollowButton(holder.tvMembershipRequested, holder.tvFollowFav, context, data, screenName, siteFollowMemberViewModel.followState())
        val followFavClickListener = SiteFollowClickListener(position, 12, this@SiteListAdapter, holder, data)
        holder.tvFollowFav.setOnClickListener(followFavClickListener)
    }


}
