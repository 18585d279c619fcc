/*
 * Shows the details of one recognition award item: frequency, who can vote, who can win,
 * description and guidance. The item and two flow flags come from the fragment arguments. The
 * give-award flag is read in onAttach, where the host is also taken as the award listener, and the
 * other values are read in onViewCreated, which fills the data binding. For scheduled direct
 * awards in the give-award flow, it asks the view model for award details and shows a progress
 * indicator meanwhile. Button clicks go to listener objects that receive this fragment, and a
 * global layout listener stays on the content layout for the life of the view.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import base.BaseFragment
import com.squareup.picasso.Picasso
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.PicassoImageGetter
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import common.CommonHelpers
import appcontext.AppContextHolder
import extensions.hide
import extensions.setCollapsibleText
import extensions.show
import app.binding.FragmentRecognitionHubDetailsBinding

class RecognitionHubDetailsFragment : BaseFragment(), ExpandCollapseTextView.LinksClickInterface {
    /**
     * Set only in onAttach, so it is already known when onViewCreated copies it into the binding
     * and decides whether to fetch award details.
     */
    private var giveAwardFlow = false
    /**
     * Unlike the give-award flag, this is read in onViewCreated and stays false when the argument
     * is absent.
     */
    var personalizeAwardFlow = false
    var delegateItem: DelegateItem? = null
    var awardListener: IGiveRecognitionHubAwardListener? = null

    /**
     * Created on first access, which only happens in the scheduled direct-award branch of
     * onViewCreated.
     */
    private val viewModel: RecognitionHubViewModel by lazy {
        CommonHelpers.getViewModel(this, viewModelFactory, RecognitionHubViewModel::class) as RecognitionHubViewModel
    }
    private lateinit var binding: FragmentRecognitionHubDetailsBinding

    /**
     * When the give-award flag is set, the host context must implement
     * IGiveRecognitionHubAwardListener or the cast throws ClassCastException at attach time;
     * missing arguments count as false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        giveAwardFlow = arguments?.getBoolean(KEY_GIVE_AWARD_FLOW) ?: false
        if (giveAwardFlow) {
            awardListener = context as IGiveRecognitionHubAwardListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecognitionHubDetailsBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update while this fragment is started.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // From Android 13 the typed getParcelable overload is used; older versions read an
            // untyped Parcelable, and the safe cast turns an object of another type into null.
            delegateItem =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(KEY_DELEGATE_ITEM, DelegateItem::class.java) else it.getParcelable<Parcelable>(KEY_DELEGATE_ITEM) as? DelegateItem
            personalizeAwardFlow = it.getBoolean(KEY_PERSONALIZE_AWARD_FLOW)
        }
        binding.giveAwardFlow = giveAwardFlow
        binding.delegateItem = delegateItem
        binding.brandColor = CommonHelpers.getBrandColor()

        Picasso.Builder(AppContextHolder.appContext).build()
        binding.setProgressVisibility(View.INVISIBLE)
        // Details are fetched only when all four checks hold: not a nominate item, give-award
        // flow, award type DIRECT and status SCHEDULED, compared case-sensitively. With a null
        // item the first check gives null, which is not equal to false, so nothing is fetched.
        if (delegateItem?.isNominateItem() == false && giveAwardFlow && delegateItem?.award?.type == RECOGNITION_TYPE_DIRECT && delegateItem?.status == STATUS_SCHEDULED) {
            // The progress indicator is hidden in whatever lifecycle state the view is in when a
            // value arrives. The observer is tied to viewLifecycleOwner, so it is dropped when the
            // view is destroyed.
            viewModel.awardDetail.observe(viewLifecycleOwner, Observer {
                when (viewLifecycleOwner.lifecycle.currentState) {
                    Lifecycle.State.RESUMED -> {
                        binding.setProgressVisibility(View.INVISIBLE)
                    }
                    else -> {
                        binding.setProgressVisibility(View.INVISIBLE)
                    }
                }
            })
            // Progress shows only while a request is actually made; offline, the fetch is skipped
            // and the indicator stays invisible.
            if (AppUtils.isNetworkConnected()) {
                binding.setProgressVisibility(View.VISIBLE)
                viewModel.fetchAwardDetail()
            } else {
                noInternetConnection()
            }
        }
        val seeMore = getString(R.string.see_more)
        val mapToDescMap = PicassoImageGetter(0)

        binding.txtFrequency.text = CommonHelpers.formatFrequency(delegateItem?.frequency)
        val whoCanVote = StringBuilder()
        // The info button stays hidden unless the list has more than one entry and a count is
        // shown.
        binding.infoWhoCanVote.hide()
        // Only the first entry decides the text. The branches for 'all', the two delegate-report
        // types and any list with more than one entry all end with break, and a one-entry list has
        // no second pass. Types are compared ignoring case. Example: three entries whose first
        // type is 'department' give "3" plus the lowercased departments string, and the info
        // button is tagged 'department'.
        delegateItem?.whoCanVote?.let {
            for (entry in it) {
                if (entry?.type != null && entry.type.equals(PARTICIPATION_TYPE_ALL , true)) {
                    whoCanVote.append(getString(R.string.everyone))
                    break
                }
                // For a null entry or null type, the nullable equals returns false, so the entry
                // falls through to the count or label branch.
                if (entry?.type.equals(
                        PARTICIPATION_TYPE_DELEGATE_REPORT_DIRECT,
                        true
                    )
                ) {
                    val label = entry?.label
                    whoCanVote.append(getString(R.string.delegate_name_reports, label))
                    break
                }
                if (entry?.type.equals(PARTICIPATION_TYPE_DELEGATE_REPORT_ALL, true)) {
                    val label = entry?.label
                    whoCanVote.append(getString(R.string.delegate_name_all_reports, label))
                    break
                }
                // With more than one entry, any first type other than department, including null,
                // is counted as locations.
                if (it.size > 1) {
                    binding.infoWhoCanVote.show()
                    if (entry?.type != null && entry.type.equals(PARTICIPATION_TYPE_DEPARTMENT , true)) {
                        binding.infoWhoCanVote.setTag("department")
                        whoCanVote.append("${it.size} ${getString(R.string.departments).lowercase()}")
                        break
                    } else {
                        binding.infoWhoCanVote.setTag("location")
                        whoCanVote.append(
                            "${it.size} ${getString(R.string.locations).lowercase()}"
                        )
                    }
                    break
                } else {
                    // With a single entry its label is shown as is, or nothing if the label is
                    // null.
                    whoCanVote.append(entry?.label ?: "")
                }
            }
        }
        binding.txtWhoCanVote.text = whoCanVote.toString()

        // Built by the same rules as the voter text, but from whoCanWin and with its own info
        // button.
        val whoCanWin = StringBuilder()
        binding.infoWhoCanWin.hide()
        delegateItem?.whoCanWin?.let {
            for (entry in it) {
                if (entry?.type != null && entry.type.equals(PARTICIPATION_TYPE_ALL, true)) {
                    whoCanWin.append(getString(R.string.everyone))
                    break
                }
                if (entry?.type.equals(
                        PARTICIPATION_TYPE_DELEGATE_REPORT_DIRECT, true
                    )
                ) {
                    val label = entry?.label
                    whoCanWin.append(getString(R.string.delegate_name_reports, label))
                    break
                }
                if (entry?.type.equals(PARTICIPATION_TYPE_DELEGATE_REPORT_ALL, true)) {
                    val label = entry?.label
                    whoCanWin.append(getString(R.string.delegate_name_all_reports, label))
                    break
                }
                if (it.size > 1) {
                    binding.infoWhoCanWin.show()
                    if (entry?.type != null && entry.type.equals(PARTICIPATION_TYPE_DEPARTMENT, true)) {
                        binding.infoWhoCanWin.setTag("department")
                        whoCanWin.append("${it.size} ${getString(R.string.departments).lowercase()}")
                        break
                    } else {
                        binding.infoWhoCanWin.setTag("location")
                        whoCanWin.append(
                            "${it.size} ${getString(R.string.locations).lowercase()}"
                        )
                    }
                    break
                } else {
                    whoCanWin.append(entry?.label ?: "")
                }
            }
        }
        binding.txtWhoCanWin.text = whoCanWin.toString()

        // When the fragment has no context, this step is skipped and the description view is left
        // unset.
        context?.let {
            val description = delegateItem?.award?.description ?: ""
            // The description may name a string resource; otherwise the raw text is shown.
            val descriptionText = try {
                // getIdentifier returns 0 when no string resource has this name, and getString(0)
                // then throws Resources.NotFoundException, a RuntimeException, so the trimmed raw
                // description is used instead.
                it.getString(it.resources.getIdentifier(description, "string", it.packageName))
            } catch (e: RuntimeException) {
                description.trim()
            }
            binding.txtRecognitionDesc.setCollapsibleText(4, descriptionText)
        }

        binding.textAwardGuidance.setCollapsibleText(
            4,
            delegateItem?.award?.guidance?.trim() ?: ""
        )
        // Both action buttons use SelectedItemFilter and differ only by the index, 0 for primary
        // and 1 for secondary.
        binding.primaryAction.setOnClickListener(SelectedItemFilter(this, 0))
        // The info buttons need a context, so without one they get no click handlers; index 0 is
        // the voters button and 1 the winners button.
        context?.let {
            binding.infoWhoCanVote.setOnClickListener(ActionClickListener(it, this, 0))
            binding.infoWhoCanWin.setOnClickListener(ActionClickListener(it, this, 1))
        }
        binding.secondaryAction.setOnClickListener(SelectedItemFilter(this, 1))

        // This must be the same instance that onDestroyView passes to
        // removeOnGlobalLayoutListener.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDestroyView() {
        // The listener is removed before super so it stops receiving layout passes from a view
        // tree that is being torn down.
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun clickedLink(url: String, webPanchId: Int) {
    }

    companion object {
        /**
         * Construction is handed to a separate factory, while this fragment reads its arguments
         * under the keys declared below.
         */
        @JvmStatic
        fun newInstance(delegateItem: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem?, giveAwardFlow: Boolean, personalizeAwardFlow: Boolean): RecognitionHubDetailsFragment =
            com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector.newRecognitionHubDetailsFragment(delegateItem, giveAwardFlow, personalizeAwardFlow)
        private const val KEY_DELEGATE_ITEM = "delegateItem"
        private const val KEY_GIVE_AWARD_FLOW = "giveAwardFlow"
        private const val KEY_PERSONALIZE_AWARD_FLOW = "personalizeAwardFlow"
        const val STATE_NONE = 0
        private const val RECOGNITION_TYPE_DIRECT = "DIRECT"
        private const val STATUS_SCHEDULED = "SCHEDULED"

        private const val PARTICIPATION_TYPE_DEPARTMENT = "department"
        private const val PARTICIPATION_TYPE_ALL = "all"
        private const val PARTICIPATION_TYPE_DELEGATE_REPORT_DIRECT = "delegateReportsDirect"
        private const val PARTICIPATION_TYPE_DELEGATE_REPORT_ALL = "delegateReportsAll"
    }

    /**
     * Built once with the fragment, before any view exists, so the add in onViewCreated and the
     * remove in onDestroyView use the same object each time the view is recreated.
     */
    private val globalLayoutListener = LayoutChangeListener(this, 1)

}
