package cache

import android.content.Context
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.recognition.RecognitionConfigResponse
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse
import com.oblalin.aurora.commons.model.recognition_hub.FeedType

/**
 * The recognition hub's shared helpers and cached settings.
 */
object RecognitionConfigCache {

    /** The hub's settings last loaded (null before the first load). */
    @JvmStatic
    var config: RecognitionConfigResponse? = null

    /** The same settings, as the common view model's collector names them. */
    @JvmStatic
    var recognitionConfig: RecognitionConfigResponse?
        get() = config
        set(value) {
            config = value
        }

    /** The user's reward wallet last fetched. */
    @JvmStatic
    var walletResponse: RecognitionWalletResponse? = null

    /**
     * The places a recognition can be shared to: the home feed (selected), then the site feed,
     * which names the given site when there is one and otherwise opens the site search.
     */
    @JvmStatic
    fun buildFeedTypes(context: Context, siteId: String?, siteName: String?): ArrayList<Any?> {
        val types = ArrayList<Any?>()
        types.add(FeedType(context.getString(R.string.recognition_home_feed), isHomeFeed = true, isSelected = siteId.isNullOrEmpty()))
        types.add(
            FeedType(
                context.getString(R.string.recognition_site_feed),
                siteId = siteId,
                siteName = siteName,
                isOpenSiteFlow = true,
                isSelected = !siteId.isNullOrEmpty()
            )
        )
        return types
    }

    /** A store denomination's label: its currency price ("USD 25.00") and its points ("2500 pts"). */
    @JvmStatic
    fun format(context: Context, item: com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreItem): String {
        val price = String.format(java.util.Locale.getDefault(), "%s %.2f", item.currencyCode ?: "", item.currencyAmount ?: 0.0).trim()
        return "$price (${item.points ?: 0} pts)"
    }

    /** A bottom sheet telling who can see a recognition's reward ([visibility]). */
    @JvmStatic
    fun createVisibilitySheet(context: Context, visibility: String?): com.google.android.material.bottomsheet.BottomSheetDialog {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(context)
        val text = android.widget.TextView(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = visibility ?: ""
        dialog.setContentView(text)
        return dialog
    }

    @JvmStatic
    fun showVisibilitySheet(context: Context, visibility: String?) = createVisibilitySheet(context, visibility).show()

    /** Who sees the points of a reward, in the visibility sheet. */
    fun showRewardVisibility(context: Context, visibility: String?) = showVisibilitySheet(context, visibility)

    /** The recipients' names of a recognition, joined by commas. */
    @JvmStatic
    fun buildText(context: Context, people: List<com.oblalin.aurora.commons.model.people.PeopleItem?>): String =
        people.mapNotNull { it?.name }.joinToString(", ")

    /** A notice to the user: a dialog with the title (when given) and the message. */
    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String?, type: Int) {
        android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * The menu of a delegate award, told to listener. An award not yet open (scheduled, pre-open, or a direct award)
     * offers personalize (nominate, for a nomination) and skip; an open nomination offers nominate (for a nomination
     * entry), view status and edit personalization (for the award's own delegate), rows that go to the listener's
     * onItemClick as BottomSheetListItems (MiscUiUtils.createBottomSheetIntent opens their screens). A null item
     * opens nothing.
     */
    @JvmStatic
    fun handleMenuClick(
        item: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem?,
        listener: com.oblalin.aurora.commons.recognition_hub.IManageAwardListener,
        context: Context
    ) {
        if (item == null) return
        val open = item.award?.type == "NOMINATION" && item.status != "SCHEDULED" && item.status != "PREOPEN"
        val rows = ArrayList<com.oblalin.aurora.commons.model.common.BottomSheetListItem>()
        fun row(id: String, title: Int) = rows.add(com.oblalin.aurora.commons.model.common.BottomSheetListItem(id, context.getString(title), item))
        if (open) {
            if (item.isNominateItem()) row("nominate", R.string.menu_nominate)
            row("recognition_nomination_view_status", R.string.menu_view_status)
            if (!item.isNominateItem()) row("recognition_nomination_edit_personalization", R.string.menu_edit_personalization)
        } else {
            if (item.isNominateItem()) row("nominate", R.string.menu_nominate) else row("personalize", R.string.menu_personalize)
            row("skip", R.string.menu_skip)
        }
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setItems(rows.map { it.title }.toTypedArray()) { _, which ->
                val chosen = rows[which]
                when (chosen.id) {
                    "skip" -> listener.skipAward(item, 0, com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.Keys.SKIPPED)
                    "nominate" -> listener.onNominate(item, 0, item.status ?: "")
                    "personalize" -> listener.openPersonalizeAwardFlow(item, com.oblalin.aurora.recognition_hub.dashboard.fragments.show_all.RecognitionFlowConstants.PERSONALIZE_BUTTON)
                    else -> (listener as? com.oblalin.aurora.commons.views.IRecyclerViewClickListener)?.onItemClick(chosen)
                }
            }
            .show()
    }

    /**
     * Shows message in a screen's toast layout (with a tick, or a cancel mark), its text left-aligned when
     * isLeftJustified; delegateItem is the award it is about.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showToast(
        toShowTick: Boolean, context: Context, rootView: androidx.constraintlayout.widget.ConstraintLayout,
        tickImage: android.widget.ImageView, tvToastMsg: android.widget.TextView, message: String,
        isLeftJustified: Boolean, delegateItem: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem?
    ) {
        tvToastMsg.gravity = if (isLeftJustified) android.view.Gravity.START else android.view.Gravity.CENTER
        com.oblalin.aurora.commons.utils.AppUtils.showToast(toShowTick, context, rootView, tickImage, tvToastMsg, message)
    }
}
