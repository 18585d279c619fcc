package com.oblalin.aurora.recognition_hub.util

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator
import logging.Logger

/**
 * Modes 0 and 1 log the delegate item; every other mode opens it through FeedNavigator.
 */
class DelegateClickListener(
    private val mode: Int,
    activity: FragmentActivity,
    private val item: DelegateItem
) : View.OnClickListener {

    /** From a delegate card: the adapter's context is the host activity. */
    constructor(adapter: com.oblalin.aurora.recognition_hub.dashboard.adapters.DelegateAdapter, item: DelegateItem, mode: Int) :
        this(mode, adapter.context as FragmentActivity, item) { this.adapter = adapter }

    /** The nominations card list this was built for: a tap on its row nominates a colleague for the item. */
    private var adapter: com.oblalin.aurora.recognition_hub.dashboard.adapters.DelegateAdapter? = null

    /**
     * The activity is kept as a plain Context for both calls.
     */
    private val context: Context = activity

    override fun onClick(v: View?) {
        when (mode) {
            0 -> Logger.logDelegate(context, item)
            1 -> Logger.logDelegate(context, item)
            // An open round's card nominates; a closed one (closed, overdue ...) opens the screen its status calls for.
            2 -> if (adapter != null && item.status != "OPEN") {
                com.oblalin.aurora.profile.util.MiscUiUtils.createRecognitionIntent(context as FragmentActivity, item, false)?.let { context.startActivity(it) }
            } else {
                adapter?.manageAwardListener?.clickOnNominateColleagueBtn(item) ?: FeedNavigator.openDelegate(context, item)
            }
            else -> FeedNavigator.openDelegate(context, item)
        }
    }
}
