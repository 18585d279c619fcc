/*
 * Applies a translation result and switches the event between its original and translated display.
 * The list holds the title first and the description second, and each is cached under the map's
 * target language code. The showTranslated flag then flips, and the labels, buttons, section
 * visibility and progress indicator are updated to match the new state.
 */
package com.oblalin.aurora.zeus.content_detail.event

import analytics.AnalyticsHelper
import android.text.method.LinkMovementMethod
import android.view.View
import com.oblalin.aurora.zeus.R
import locale.LanguageUtils
import app.prefs.UserPrefs
import kotlin.jvm.internal.Lambda

internal class EventDetailFragmentTranslationResultHandler(
    private val fragment: EventDetailFragment,
    private val map: Map<String, String>
) : Lambda<Unit>(1), (ArrayList<String>) -> Unit {
    /**
     * An empty list still flips the flag and updates every label; only the caching and text
     * updates are skipped. When the list is non-empty, map must contain targetLangCode or !!
     * throws.
     */
    override fun invoke(translatedList: ArrayList<String>) {
        if (translatedList.size > 0) {
            val title = translatedList[0]
            fragment.translatedTitles[map["targetLangCode"]!!] = title
            // The key is chosen from showTranslated before it flips at the end: while it is false
            // the title cached under currentLangCode() is shown, and while it is true the one
            // under defaultLang.
            fragment.binding.content.details.translatedTitle.setText(fragment.translatedTitles[if (fragment.showTranslated) fragment.defaultLang else fragment.currentLangCode()])
        }

        if (translatedList.size > 1) {
            val description = translatedList[1]
            fragment.translationsDetail[map["targetLangCode"]!!] = description
            val translationText = fragment.translationsDetail[if (fragment.showTranslated) fragment.defaultLang else fragment.currentLangCode()]
            // A missing cache entry for the chosen key leaves the view model's text and
            // translation unchanged.
            if (translationText != null) {
                fragment.viewModel.textToBeTranslated = translationText
                fragment.viewModel.refreshTranslation()
            }
        }

        fragment.showTranslated = !fragment.showTranslated

        // Read after the flip, so turning translation on names the currentLangCode() language and
        // turning it off names defaultLang.
        val languageName = LanguageUtils.getLanguageName(
            fragment.context, if (fragment.showTranslated) {
                fragment.currentLangCode()
            } else {
                fragment.defaultLang
            }
        )

        val translationPrefix = if (fragment.showTranslated) {
            fragment.context?.getString(R.string.translation_on, languageName).orEmpty()
        } else {
            fragment.context?.getString(R.string.translation_off, languageName).orEmpty()
        }
        fragment.binding.content.details.translatedDescription.setText("" + translationPrefix)
        if(fragment.showTranslated) {
            fragment.binding.content.details.translateToggle.setText(R.string.turn_off_translation)
            fragment.binding.body.eventActions.translateButton.setText(R.string.turn_off_translation)
        }else{
            fragment.binding.content.details.translateToggle.setText(R.string.turn_on_translation)
            fragment.binding.body.eventActions.translateButton.setText(R.string.see_translation)
        }
        // Makes links in the description text tappable, with the brand colour as the press
        // highlight.
        fragment.binding.content.details.translatedDescription.movementMethod = LinkMovementMethod.getInstance()
        fragment.binding.content.details.translatedDescription.highlightColor = UserPrefs.getBrandColorValue()
        fragment.binding.content.details.translatedDescription.invalidate()
        fragment.binding.content.details.translatedSection.visibility =
            if (fragment.showTranslated) View.VISIBLE else View.GONE

        fragment.binding.progress.visibility = View.GONE

        // Tracking is switched on only when translation turns on; turning it off leaves tracking
        // as it was.
        if (fragment.showTranslated) {
            val analyticsHelper = AnalyticsHelper.getInstance()
            analyticsHelper.setTracking(true)
        }
    }
}
