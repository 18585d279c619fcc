/*
 * Renders an event's loaded detail data onto the event detail fragment's views each time new data
 * arrives. The data is first stored on the fragment, then the like, favorite, share and post-count
 * controls are set. Next come the title and body per language with the translate prompt, then
 * theming and analytics, and last the three RSVP options. State is written both into views and
 * into fragment fields (contentDetail, locale, translationLanguage, showTranslation, the title and
 * body maps) for other fragment code to read. A null delivery is ignored, so the views keep
 * whatever the last non-null delivery set.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.view.View
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailData
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import appcontext.AppContextHolder
import viewstyles.ViewStyles
import locale.LocalePrefs
import app.events2.AppSettings
import app.prefs.UserPrefs
import validation.ValidationUtils
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.commons.utils.AccessibilityUtils

/**
 * Implements Function1 so an instance can be passed directly as an observer callback that receives
 * possibly-null detail data.
 */
class EventDetailFragmentContentDetailObserver(private val fragment: EventDetailFragment) : Function1<ContentDetailData?, Unit> {
    override fun invoke(contentDetailData: ContentDetailData?) {
        if (contentDetailData != null) {
            fragment.contentDetail = contentDetailData
            // Receiving data ends the loading state, which lets the loading observer hide the
            // progress view.
            fragment.viewModel.loading.setValue(false)
            // Clears the current drawable before either branch sets a new one.
            fragment.binding.engagementBar.likeIcon.setImageResource(0)
            if (contentDetailData.getIsLiked()) {
                fragment.binding.engagementBar.likeIcon.setImageResource(R.drawable.ic_like_24px)
                AppUtils.applyLikedTint(fragment.context)
                // The tag records the like state on both the icon and the label views, so the
                // current state can be read back from the views.
                fragment.binding.engagementBar.likeIcon.setTag("likedAdded")
                fragment.binding.engagementBar.likeLabel.setTag("likedAdded")
            } else {
                fragment.binding.engagementBar.likeIcon.setTag("likedempty")
                fragment.binding.engagementBar.likeLabel.setTag("likedempty")
                AppUtils.applyIconTint(R.drawable.ic_empty_like, fragment.context)
                fragment.binding.engagementBar.likeIcon.setImageResource(R.drawable.ic_empty_like)
            }


            // A count of 3 sets the text "3", shows the view and builds a spoken description from
            // that count. A count of 0 or less still sets the text but hides the view and blanks
            // its description.
            if (contentDetailData.getLikeCount() > 0) {
                fragment.binding.engagementBar.likeCount.setText("" + contentDetailData.getLikeCount())
                fragment.binding.engagementBar.likeCount.setVisibility(View.VISIBLE)
                fragment.binding.engagementBar.likeCount?.contentDescription =
                    fragment.context?.getString(R.string.likes_count_accessibility, contentDetailData.getLikeCount())
            } else {
                fragment.binding.engagementBar.likeCount.setText("" + contentDetailData.getLikeCount())
                fragment.binding.engagementBar.likeCount.setVisibility(View.GONE)
                fragment.binding.engagementBar.likeCount?.contentDescription =
                    ""
            }
            if (AppUtils.isShareEnabled()) {
                fragment.binding.engagementBar.shareButton.setVisibility(View.VISIBLE)
            } else {
                fragment.binding.engagementBar.shareButton.setVisibility(View.GONE)
            }
            // The post count shows only when the feed mode is not "timeline" (case-insensitive)
            // and feedOnContentEnabled is true. That setting counts as true when it is absent; in
            // any other case the comments layout is hidden.
            if (!UserPrefs.getInstance().getFeedMode()
                    .equals("timeline", ignoreCase = true) && AppSettings.mainPrefs.getBoolean(
                    "feedOnContentEnabled", true
                )) {
                fragment.showPostCount(contentDetailData.getPostCount())
            } else {
                ViewStyles.hideView(fragment.binding.engagementBar.commentsLayout)
            }
            if (contentDetailData.getIsFavorited()) {
                // The favorite state is kept as the tag "enabled" or "disabled" on the button.
                fragment.binding.engagementBar.favoriteButton.setTag("enabled")
                fragment.binding.engagementBar.favoriteButton.setBackgroundResource(
                    R.drawable.ic_favorite_filled_24px
                )
            } else {
                fragment.binding.engagementBar.favoriteButton.setTag("disabled")
                AppUtils.applyIconTint(R.drawable.ic_favorite_border_24px, fragment.context)
                fragment.binding.engagementBar.favoriteButton.setBackgroundResource(
                    R.drawable.ic_favorite_border_24px
                )
            }
            // "defaultKey" holds the untranslated body and title; they are copied under the
            // content's language key below when that language is valid.
            fragment.bodyByLocale.put(
                "defaultKey",
                contentDetailData.getBody()
            )
            fragment.titleByLocale.put(
                "defaultKey",
                contentDetailData.getTitle()
            )
            // Starts from the persisted locale. If the device locale has no "_", this value is
            // kept unchanged.
            fragment.locale = LocalePrefs(fragment.context).getPersistedLocale()
            // Keep only the language part of a locale such as en_US
            if (fragment.getDeviceLocale().contains("_")) {
                fragment.locale =
                    fragment.getDeviceLocale().substring(0, fragment.getDeviceLocale().indexOf("_"))
            }
            // With no valid language, this whole block is skipped: translationLanguage and
            // showTranslation are not set here and the translate layout keeps its current
            // visibility.
            if (ValidationUtils.isValidValue(contentDetailData.getLanguage())) {
                fragment.translationLanguage = contentDetailData.getLanguage()
                fragment.titleByLocale.put(
                    contentDetailData.getLanguage(),
                    fragment.titleByLocale.get("defaultKey") ?: "defaultKey")
                fragment.bodyByLocale.put(
                    contentDetailData.getLanguage(),
                    fragment.bodyByLocale.get("defaultKey") ?: "defaultKey")
                // The comparison uses the full device locale, not the trimmed fragment.locale. For
                // example, device "fr" with content "en" is unequal, so translation is offered if
                // the language name of "en" is supported.
                fragment.showTranslation =
                    !fragment.getDeviceLocale()
                        .equals(contentDetailData.getLanguage(), ignoreCase = true) && AppUtils.isTranslationSupported(
                        CommonUtils.getLanguageName(fragment.context, fragment.translationLanguage)
                    )
                // The feature flag counts as off when absent, so both it and showTranslation must
                // be true to show the prompt.
                val automatedTranslationEnabled =
                    AppSettings.featurePrefs.getBoolean(
                        "automatedTranslationEnabled", false
                    )
                if (fragment.showTranslation && automatedTranslationEnabled) {
                    ViewStyles.showView(
                        fragment.binding.body.eventActions.layoutTranslateViewEvent
                    )
                    val languageName = CommonUtils.getLanguageName(
                        fragment.context,
                        fragment.translationLanguage
                    )
                    // Clicks on the translate button go to an ActionClickListener bound to this
                    // fragment.
                    fragment.binding.body.eventActions.translateButton.setOnClickListener(
                        ActionClickListener(fragment, 3)
                    )
                    fragment.binding.body.eventActions.translateButton.setText(R.string.see_translation)
                    fragment.binding.body.eventActions.translateButton.setTextColor(
                        AuroraCommonUtils.getBrandAnchorColor()
                    )
                    // The description names the language the content is written in, using the name
                    // looked up above.
                    fragment.binding.body.eventActions.translateText.text = fragment.getString(
                        R.string.event_translation_description, languageName
                    )
                } else {
                    ViewStyles.hideView(
                        fragment.binding.body.eventActions.layoutTranslateViewEvent
                    )
                }
            }
            // Only a custom theme in dark mode gets the 1dp padding and the custom body
            // background. In other cases padding and background are left as they are, not reset.
            if (AppUtils.isCustomThemeEnabled() && AppUtils.isDarkModeActive(fragment.context)) {
                val dpToPx = AppUtils.dpToPx(1.0f)
                fragment.binding.body.bodyContainer.setPadding(
                    dpToPx, dpToPx, dpToPx, dpToPx
                )
                fragment.binding.body.bodyContainer
                    .setBackgroundResource(R.drawable.event_body_background_custom_theme)
            }
            // The content view is tracked only once per view model
            if (!fragment.viewModel.isContentViewTracked) {
                // The flag is set before tracking, so a later delivery on the same view model
                // skips this event.
                fragment.viewModel.isContentViewTracked = true
                fragment.trackEvent(MixPanelEvents.contentView, true)
            }
            // Unlike the event above, this content-view call runs on every non-null delivery.
            // siteId is null when the data has no site.
            val appState = AppContextHolder.instance.appState
            val siteId = contentDetailData.getSite()?.getSiteId()
            val contentId = contentDetailData.getContentId()
            val type = contentDetailData.getType()
            fragment.analyticsTracker.value.trackContentView(
                appState, siteId, contentId, type, null
            )
            // For each of the three RSVP views, a match with the response letter sets the
            // "selected" label and passes false. Any other view gets the "not selected" label, a
            // style reset and true. With no RSVP, the null-safe equals is false, so all three take
            // the else branch.
            if (contentDetailData.getRsvp()?.respondedWith.equals("y", ignoreCase = true)) {
               // requireContext throws if the fragment is no longer attached when data arrives.
               fragment.binding.body.eventActions.rsvpOptions.rsvpYesTextView.contentDescription = AccessibilityUtils.getAccessibilityLabel(fragment.requireContext(),"yes","selected")
                ViewStyles.setRsvpSelected(
                    fragment.binding.body.eventActions.rsvpOptions.rsvpYesTextView, false
                )
            } else {
                fragment.binding.body.eventActions.rsvpOptions.rsvpYesTextView.contentDescription = AccessibilityUtils.getAccessibilityLabel(fragment.requireContext(),"yes","not selected")
                ViewStyles.resetRsvpStyle(
                    fragment, fragment.binding.body.eventActions.rsvpOptions.rsvpYesTextView
                )
                ViewStyles.setRsvpSelected(
                    fragment.binding.body.eventActions.rsvpOptions.rsvpYesTextView, true
                )
            }
            // Checked separately from "y" rather than as else-if, so every option view is updated
            // on every delivery.
            if (contentDetailData.getRsvp()?.respondedWith.equals("n", ignoreCase = true)) {
                fragment.binding.body.eventActions.rsvpOptions.rsvpNoTextView.contentDescription = AccessibilityUtils.getAccessibilityLabel(fragment.requireContext(),"no","selected")
                ViewStyles.setRsvpSelected(
                    fragment.binding.body.eventActions.rsvpOptions.rsvpNoTextView, false
                )
            } else {
                fragment.binding.body.eventActions.rsvpOptions.rsvpNoTextView.contentDescription = AccessibilityUtils.getAccessibilityLabel(fragment.requireContext(),"no","not selected")
                ViewStyles.resetRsvpStyle(
                    fragment, fragment.binding.body.eventActions.rsvpOptions.rsvpNoTextView
                )
                ViewStyles.setRsvpSelected(
                    fragment.binding.body.eventActions.rsvpOptions.rsvpNoTextView, true
                )
            }
            // "m" marks the maybe option; matching is case-insensitive, like "y" and "n".
            if (contentDetailData.getRsvp()?.respondedWith.equals("m", ignoreCase = true)) {
                fragment.binding.body.eventActions.rsvpOptions.rsvpMaybeTextView.contentDescription = AccessibilityUtils.getAccessibilityLabel(fragment.requireContext(),"maybe","selected")
                ViewStyles.setRsvpSelected(
                    fragment.binding.body.eventActions.rsvpOptions.rsvpMaybeTextView, false
                )
            } else {
                fragment.binding.body.eventActions.rsvpOptions.rsvpMaybeTextView.contentDescription = AccessibilityUtils.getAccessibilityLabel(fragment.requireContext(),"maybe","not selected")
                ViewStyles.resetRsvpStyle(
                    fragment, fragment.binding.body.eventActions.rsvpOptions.rsvpMaybeTextView
                )
                ViewStyles.setRsvpSelected(
                    fragment.binding.body.eventActions.rsvpOptions.rsvpMaybeTextView, true
                )
            }
        }
    }
}
