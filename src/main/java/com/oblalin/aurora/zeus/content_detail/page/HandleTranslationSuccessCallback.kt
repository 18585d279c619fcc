package com.oblalin.aurora.zeus.content_detail.page

import android.text.method.LinkMovementMethod
import android.view.View
import analytics.AnalyticsHelper
import com.oblalin.aurora.commons.utils.CommonUtils
import app.prefs.UserPrefs

/**
 * Translation success callback of PageDetailFragment.
 *
 * - Stores the translated title for the target language and shows the title of the current language.
 * - Stores the translated subtitle and submits the one of the current language through [viewModel].translateSubmit().
 * - Flips [showingTranslation] and updates the translation message and toggle label.
 * - Shows the translation divider only while the translation is shown.
 * - Hides the loading indicator.
 * - Enables analytics while the translation is shown.
 *
 * [param] fragment — the enclosing [PageDetailFragment] instance.
 * [param] translationParams — map containing "targetLangCode".
 */
internal class HandleTranslationSuccessCallback(
    private val fragment: PageDetailFragment,
    private val translationParams: Map<String, String>
) : Function1<ArrayList<String>, Unit> {

    override fun invoke(translations: ArrayList<String>) {
        if (translations.size > 0) {
            // translationParams must contain targetLangCode, otherwise !! throws. Index 0 is the
            // title and index 1 the subtitle.
            fragment.translatedTitles[translationParams["targetLangCode"]!!] = translations[0]
            // showingTranslation is read before the flip below. While the original is shown, this
            // picks the userLangCode() entry.
            fragment.binding.content.translationSection.translatedTitle.setText(
                fragment.translatedTitles[
                    if (fragment.showingTranslation) fragment.contentLangCode
                    else fragment.userLangCode()
                ]
            )
        }
        if (translations.size > 1) {
            fragment.translatedSubtitles[translationParams["targetLangCode"]!!] = translations[1]
            val subtitleKey = if (fragment.showingTranslation) fragment.contentLangCode
            else fragment.userLangCode()
            val translatedSubtitle = fragment.translatedSubtitles[subtitleKey]

            // If no subtitle is stored for that language, the view model is left untouched.
            if (translatedSubtitle != null) {
                fragment.viewModel.translatedText = translatedSubtitle
                fragment.viewModel.translateSubmit()
            }
        }

        // Everything after this line describes the new state. The flip also happens when
        // translations is empty.
        fragment.showingTranslation = !fragment.showingTranslation

        val langCode = if (fragment.showingTranslation) {
            fragment.userLangCode()
        } else {
            fragment.contentLangCode
        }
        // Names the language now displayed: the user's while the translation is shown, otherwise
        // the content's.
        val languageName: String = CommonUtils.getLanguageName(fragment.getContext(), langCode)

        val toggleLabelTextRes = if (fragment.showingTranslation) {
            2131954112
        } else {
            2131954065
        }

        val messageTemplate: String?
        if (fragment.getContext() != null) {
            messageTemplate = fragment.getContext()!!.getString(
                if (fragment.showingTranslation) {
                    2131954066
                } else {
                    2131953460
                },
                languageName
            )
        } else {
            // Without a context, the message is blank.
            messageTemplate = ""
        }

        fragment.binding.content.translationSection.translatedBody.setText(messageTemplate)
        fragment.binding.content.translationSection.toggleLabel.setText(toggleLabelTextRes)
        fragment.binding.content.translationSection.translatedBody.setMovementMethod(
            LinkMovementMethod.getInstance()
        )
        fragment.binding.content.translationSection.translatedBody.setHighlightColor(
            UserPrefs.getBrandColorValue()
        )
        fragment.binding.content.translationSection.translatedBody.invalidate()
        fragment.binding.content.translationSection.translationDivider.setVisibility(
            if (fragment.showingTranslation) View.VISIBLE else View.GONE
        )
        fragment.binding.loadingIndicator.setVisibility(View.GONE)

        // Analytics is only ever enabled here, never disabled.
        if (fragment.showingTranslation) {
            AnalyticsHelper.instance.setEnabled(true)
        }
    }
}
