package com.oblalin.aurora.zeus.content_detail.page

import com.oblalin.aurora.sfcore.NetworkActivity
import analytics.AnalyticsHelper
import android.view.View

/**
 * Translation error callback of PageDetailFragment.
 *
 * - Hides the loading indicator.
 * - Disables analytics via AnalyticsHelper.instance.setEnabled(false).
 * - If the hosting activity is a [NetworkActivity], shows a network-fail error
 *   with a message derived from the throwable.
 *
 * [param] fragment — the enclosing [PageDetailFragment] instance.
 */
internal class HandleTranslationErrorCallback(
    private val fragment: PageDetailFragment
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        // The indicator is hidden first, even when the host is not a NetworkActivity.
        fragment.binding.loadingIndicator.setVisibility(View.GONE)

        AnalyticsHelper.instance.setEnabled(false)

        // Only a NetworkActivity host shows the message. Otherwise the failure just hides the
        // indicator and disables analytics.
        if (fragment.getActivity() is NetworkActivity) {
            (fragment.getActivity() as NetworkActivity).showNetworkFailError(
                fragment.getErrorMessage(throwable!!)
            )
        }
    }
}
