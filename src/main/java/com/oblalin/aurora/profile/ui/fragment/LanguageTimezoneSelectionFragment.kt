/*
 * Shows the user's language and time zone preferences from LanguageTimezoneViewModel, lets the
 * user pick new values in LanguageTimeZoneListingFragment, and applies them when the screen
 * closes. The userPreferencesResponse observer fills the two rows from the first response entry,
 * with item 0 as language and item 1 as time zone. The languageData and timezoneData observers
 * fill the lists that openListing passes to the listing screen. A pick comes back through
 * onSelectionUpdate, which sets the change flags and the selected values. finishAfterSelection
 * then writes only the flagged changes and finishes the activity.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.commons.utils.AudioUtils
import locale.LocaleUtils
import com.oblalin.aurora.commons.utils.ProgressDialogHolder
import com.oblalin.aurora.profile.R
import com.oblalin.aurora.profile.interfaces.SelectionUpdate
import com.oblalin.aurora.profile.model.ProfileItemListingData
import com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel
import com.oblalin.aurora.commons.utils.CommonUtils
import databinding.LanguageTimezoneSelectionBinding
import app.helper.AppHelper
import app.events2.AppSettings
import app.settings2.AppUtils
import app.notification.Element
import app.notification.ProfileViewData
import com.oblalin.aurora.commons.utils.ViewUtils
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LanguageTimezoneSelectionFragment() : ProfileBaseFragment(), SelectionUpdate {
    private var _binding: LanguageTimezoneSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which clears _binding.
     */
    private val binding get() = _binding!!
    private var profileId: String? = null
    /**
     * Set only by onSelectionUpdate and read by finishAfterSelection; picking the current value
     * again clears the flag.
     */
    private var languageChanged: Boolean = false
    private var timezoneChanged: Boolean = false
    /**
     * The ViewModel is created on first access, which happens in onViewCreated.
     */
    private val viewModel: LanguageTimezoneViewModel by lazy {
        AppUtils.getFragmentViewModel(this@LanguageTimezoneSelectionFragment,
            viewModelFactory,
            LanguageTimezoneViewModel::class)
    }
    /**
     * Both lists are empty until their ViewModel data arrives, so a tap made earlier opens the
     * listing with an empty list.
     */
    private val languageList: ArrayList<ProfileItemListingData> = ArrayList()
    private val timezoneList: ArrayList<ProfileItemListingData> = ArrayList()
    private var selectedLanguageTag: String = ""
    /**
     * A single reused holder whose fields are overwritten on each differing time zone pick.
     */
    private val selectedTimezoneData: ProfileItemListingData = ProfileItemListingData()
    private val finishHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = LanguageTimezoneSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewmodel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        profileId = requireArguments().getString("profile_id")
        binding.textViewSaveChanges.setTextColor(AppUtils.getBrandColor())
        binding.textViewSaveChanges.setOnClickListener {
            finishAfterSelection()
        }
        viewModel.initViewModel()
        viewModel.getAccessToken()
        binding.pullToRefresh.setOnRefreshListener {
            viewModel.initViewModel()
            viewModel.getUserPreferences(null)
        }
        viewModel.userPreferencesResponse.observe(
            viewLifecycleOwner
        ) { preferenceData: ArrayList<ProfileViewData> ->
            ViewUtils.makeVisibilityVisible(binding.clSaveChanges)
            ViewUtils.makeVisibilityGone(binding.rLayoutNodataAvailable)
            // Only the first response entry is used.
            val profileViewData = preferenceData[0]
            ViewUtils.makeVisibilityVisible(binding.rootLayout)
            ViewUtils.makeVisibilityVisible(binding.mainLayout)
            @Suppress("UNCHECKED_CAST") val elements = profileViewData.items as ArrayList<Element>?
            if (elements != null && elements[0] != null && (elements[0].disable ?: false) && (elements[1].disable ?: false)) {
                binding.textViewSaveChanges.alpha = 0.6f
                ViewUtils.disableView(binding.textViewSaveChanges)
            } else {
                binding.textViewSaveChanges.alpha = 1.0f
                ViewUtils.enableView(binding.textViewSaveChanges)
            }
            if (elements?.get(0)?.disable ?: false) {
                binding.tvLanguageLabel.alpha = 0.6f
                binding.tvLanguageSelection.alpha = 0.6f
            } else {
                binding.tvLanguageLabel.alpha = 1f
                binding.tvLanguageSelection.alpha = 1f
            }
            if (elements?.get(1)?.disable ?: false) {
                binding.tvTimezoneLabel.alpha = 0.6f
                binding.tvTimezoneSelection.alpha = 0.6f
            } else {
                binding.tvTimezoneLabel.alpha = 1f
                binding.tvTimezoneSelection.alpha = 1f
            }
            binding.tvLanguageLabel.text =
                elements?.get(0)?.elementId?.let { context?.getString(it) }
            binding.tvTimezoneLabel.text = elements?.get(1)?.elementId?.let {
                context?.getString(it)
            }

            // A current locale of "en_US" becomes "en-rUS" for getLanguageInt, but "en-US" for
            // Locale.Builder and objectId.
            val selectedLanguage =
                CommonUtils.getLanguageInt(CommonUtils.getCurrentLocale(context).toString()
                    .replace("_", "-r"))
            val languageToDisplay = getString(selectedLanguage)
            val languageLocale =
                Locale.Builder().setLanguageTag(CommonUtils.getCurrentLocale(context).toString()
                    .replace("_", "-")).build()
            val languageStringId =
                CommonUtils.getLanguageInt(CommonUtils.getCurrentLocale(context).toString()
                    .replace("_", "-r"))
            // The comparison is case-sensitive. A stored value such as "Deutsch - German" differs
            // from the current display name, so only "Deutsch" is shown. An empty value, or one
            // that matches, is rebuilt from the current locale as "localized name - English name".
            if (!elements?.get(0)?.value.isNullOrEmpty() && !elements?.get(0)?.value.equals(languageToDisplay, false)) {
                binding.tvLanguageSelection.text =
                    (elements?.get(0)?.value?.split(" - ")?.get(0) ?: "")
            } else {
                elements?.get(0)?.value =
                    "${LocaleUtils.getLocalizedResources(context, languageLocale)
                        ?.getString(languageStringId!!)} - ${context?.getString(languageStringId!!)}"
                elements?.get(0)?.objectId =
                    CommonUtils.getCurrentLocale(context).toString().replace("_", "-")
                binding.tvLanguageSelection.text = languageToDisplay
            }

            // A stored value has the form "Name (Area/City) - GMT+01:00", and the part after " - "
            // is shown. An empty value, or one that equals the saved ISO id, is rebuilt from
            // AppSettings.
            if (!elements?.get(1)?.value.isNullOrEmpty() && !elements?.get(1)?.value.equals(AppSettings.getUserTimezoneIso(), false)) {
                binding.tvTimezoneSelection.text =
                    (elements?.get(1)?.value?.split(" - ")?.get(1))
            } else {
                elements?.get(1)?.objectId = AppSettings.getUserTimezoneIso()
                val offsetFromUtc =
                    TimeZone.getTimeZone(AppSettings.getUserTimezoneIso()).getOffset(Date().time)

                // toHours truncates toward zero. For +19800000 ms, hours is 5 and minutes is 330 -
                // 300 = 30, giving "GMT+05:30". For -12600000 ms, hours is -3 and minutes is
                // abs(-210 + 180) = 30, giving "GMT-03:30".
                val hours = TimeUnit.MILLISECONDS.toHours(offsetFromUtc.toLong())
                val minutes =
                    abs(TimeUnit.MILLISECONDS.toMinutes(offsetFromUtc.toLong()) - TimeUnit.HOURS.toMinutes(
                        hours))

                val gmtOffsetFormatted = String.format("GMT%+03d:%02d", hours, abs(minutes))
                elements?.get(1)?.value =
                    "${TimeZone.getTimeZone(AppSettings.getUserTimezoneIso()).displayName}" +
                            " (${AppSettings.getUserTimezoneIso()}) - $gmtOffsetFormatted"
                binding.tvTimezoneSelection.text = gmtOffsetFormatted
            }
            // The listeners are reattached on every emission, so they always use the latest
            // elements list.
            binding.rlLanguage.setOnClickListener {
                openListing(elements?.get(0)!!)
            }
            binding.rlTimezone.setOnClickListener {
                openListing(elements?.get(1)!!)
            }
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            // The spinner is only stopped, and only while the view is RESUMED.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && it == false) {
                binding.pullToRefresh.setRefreshing(it!!)
            }
        }
        viewModel.isNetworkError.observe(viewLifecycleOwner) { throwable: Throwable? ->
            if (throwable != null) {
                // Passes the number of loaded response entries, or 0 when none have loaded.
                updateErrorMessages(throwable,
                    viewModel.userPreferencesResponse.value?.size ?: 0,
                    binding.rLayoutNodataAvailable,
                    binding.noResultsTextView,
                    binding.noResultsTextViewText
                )
            }
        }
        viewModel.isUserProfilePreferenceUpdated.observe(viewLifecycleOwner) { isUserProfileUpdated: Boolean ->
            if (isUserProfileUpdated) {
                context?.getString(R.string.success_message_for_update)?.let {
                    AppHelper.showCustomToast(false,
                        requireContext(),
                        binding.successLayout.rootView,
                        binding.successLayout.tickImage,
                        binding.successLayout.tvToastMsg,
                        it)
                }
                // The close runs 500 ms after the success toast. onDestroyView removes it if the
                // view is destroyed first.
                finishHandler.postDelayed({
                    finishAfterSelection()
                }, 500)
            } else {
                // Any false result shows the same generic service error.
                context?.let { CommonUtils.showErrorMessage(it, Throwable("ERROR_SERVICE_NOT_AVAILABLE")) }
            }
        }
        viewModel.showTransview.observe(viewLifecycleOwner) { show ->
            if (show) CommonUtils.showProgressDialog(activity)
            else if (ProgressDialogHolder.dialog?.isShowing == true) ProgressDialogHolder.dialog?.dismiss()
        }
        // Each value is a language tag. For example, "fr-FR" becomes "fr-rFR" for the string
        // lookup, and its name becomes "localized - English". The list is cleared first, so a
        // re-emission does not duplicate entries.
        viewModel.languageData.observe(viewLifecycleOwner) { it ->
            languageList.clear()
            it.forEachIndexed { _, data ->
                val locale = data.value?.let { langTag ->
                    Locale.Builder().setLanguageTag(langTag).build()
                }
                val languageStringId = CommonUtils.getLanguageInt(data.value?.replace("-", "-r"))
                val resource = LocaleUtils.getLocalizedResources(context, locale)
                val localizedName = resource?.getString(languageStringId!!)
                val englishName = context?.getString(languageStringId!!)
                val languageNameForList = localizedName + " - " + englishName
                data.name = languageNameForList
            }
            languageList.addAll(it)
        }

        // Each value is a time zone id. Its name becomes "DisplayName (id) - GMT±hh:mm", built as
        // in the preference observer. Its id becomes the current offset in milliseconds, which
        // finishAfterSelection later stores.
        viewModel.timezoneData.observe(viewLifecycleOwner) { it ->
            timezoneList.clear()
            it.forEachIndexed { _, data ->
                val offsetFromUtc = TimeZone.getTimeZone(data.value).getOffset(Date().time)

                val hours = TimeUnit.MILLISECONDS.toHours(offsetFromUtc.toLong())
                val minutes =
                    abs(TimeUnit.MILLISECONDS.toMinutes(offsetFromUtc.toLong()) - TimeUnit.HOURS.toMinutes(
                        hours))
                val displayName = TimeZone.getTimeZone(data.value).displayName
                val iso = data.value
                val gmtOffsetFormatted = String.format("GMT%+03d:%02d", hours, abs(minutes))
                data.name = "$displayName ($iso) - $gmtOffsetFormatted"
                data.id = TimeZone.getTimeZone(data.value).getOffset(Date().time)
            }
            timezoneList.addAll(it)
        }
    }

    private fun openListing(element: Element) {
        val bundle = Bundle()
        // The listing type and list are chosen by elementId. Any other id leaves both keys out of
        // the bundle.
        when (element.elementId) {
            R.string.language -> {
                bundle.putString("listingType", "languageListing")
                bundle.putParcelableArrayList("profileItemList", languageList)
            }

            R.string.time_zone -> {
                bundle.putString("listingType", "timeZoneListing")
                bundle.putParcelableArrayList("profileItemList", timezoneList)
            }
        }
        bundle.putString("selectedValue", element.value)
        bundle.putString("profile_id", profileId)
        // The listing is added on top of this fragment rather than replacing it, and goes on the
        // back stack so back returns here.
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.profile_container,
            LanguageTimeZoneListingFragment().apply {
                this.arguments = bundle
            }, null).addToBackStack((LanguageTimeZoneListingFragment::class.java.simpleName)).commit()
    }

    /**
     * The picked name and tag are written into the cached response item. Re-setting the same
     * LiveData value re-runs the preference observer, which then shows the new label.
     */
    override fun onSelectionUpdate(data: ProfileItemListingData, listingType: String?) {
        if (listingType == "languageListing") {
            (viewModel.userPreferencesResponse.value?.get(0)?.items?.get(0) as Element?)?.value = data.name
            (viewModel.userPreferencesResponse.value?.get(0)?.items?.get(0) as Element?)?.objectId = data.value
            viewModel.userPreferencesResponse.setValue(viewModel.userPreferencesResponse.value)
            // The new tag is compared with the current locale in "en-US" form. Picking the current
            // language clears the flag instead of setting it.
            if (!data.value.equals(
                    CommonUtils.getCurrentLocale(context).toString().replace("_", "-")
                )
            ) {
                languageChanged = true
                selectedLanguageTag = data.value.toString()
            } else {
                languageChanged = false
            }
        } else if (listingType == "timeZoneListing") {
            (viewModel.userPreferencesResponse.value?.get(0)?.items?.get(1) as Element?)?.value = data.name
            (viewModel.userPreferencesResponse.value?.get(0)?.items?.get(1) as Element?)?.objectId = data.value
            viewModel.userPreferencesResponse.setValue(viewModel.userPreferencesResponse.value)
            if (!data.value.equals(AppSettings.getUserTimezoneIso())) {
                timezoneChanged = true
                selectedTimezoneData.value = data.value
                // Keeps only the display name, which is the text before " (".
                selectedTimezoneData.name = data.name?.split(" (")?.get(0)
                selectedTimezoneData.id = data.id
            } else {
                timezoneChanged = false
            }
        }
    }

    /**
     * Empty: this screen handles only list selections from SelectionUpdate.
     */
    override fun onRecordingCompletion(recordingFile: File) {

    }

    override fun onManagerSelectionUpdate(items: ProfileAllItems?, listingType: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending delayed finish so it cannot run after the view is gone.
        finishHandler.removeCallbacksAndMessages(null)
        // Stops and releases the shared AudioUtils player and recorder, and nulls them so later
        // users see them as gone.
        AudioUtils.mediaPlayer?.stop()
        AudioUtils.mediaPlayer?.release()
        AudioUtils.mediaPlayer = null
        if (AudioUtils.mediaRecorder != null) {
            AudioUtils.mediaRecorder?.stop()
            AudioUtils.mediaRecorder?.reset()
            AudioUtils.mediaRecorder?.release()
            AudioUtils.mediaRecorder = null
        }
        _binding = null
    }

    // Applies the chosen language and time zone locally, then closes the screen.
    private fun finishAfterSelection() {
        // Converts the tag back from "fr-FR" to "fr_FR" for setLocale.
        if (languageChanged) CommonUtils.setLocale(context,
            selectedLanguageTag.replace("-", "_"))
        if (timezoneChanged) {
            // Writes the ISO id and the display name. The offset is written only when the selected
            // item had an id.
            AppSettings.preferences.edit().putString("getUserTimezoneIso", selectedTimezoneData.value).apply()
            AppSettings.preferences.edit().putString("getUserTimezoneName", selectedTimezoneData.name).apply()
            selectedTimezoneData.id?.let {
                AppSettings.preferences.edit().putLong("CurrentUserTimeZone", it.toLong()).apply()
            }
        }
        // The activity finishes even when neither flag is set.
        requireActivity().finish()
    }
}
