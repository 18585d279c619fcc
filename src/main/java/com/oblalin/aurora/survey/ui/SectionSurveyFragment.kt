/*
 * Shows a survey split into sections as tabs over a ViewPager2, with one
 * EngagementSurveyQuestionFragment page per section. The survey is read from the arguments in
 * onCreate. Once the fragment is started, onViewCreated builds, for each section, a separate
 * SurveyResponse holding only that section's questions and required ids, and adds the pages to the
 * adapter. Pages and this fragment share the activity-scoped SurveyViewModel. Answers arrive on
 * questionLiveData and are merged into the full survey, page jumps arrive on pageIndexLiveData,
 * and posting responseLiveData drives the tab titles.
 */
package com.oblalin.aurora.survey.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.FragmentStateListAdapter
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestion
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import util.BundleUtils
import com.oblalin.aurora.survey.view_model.SurveyViewModel
import databinding.SectionSurveyBinding
import app.ui.decoration.TypefaceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.feed.binding.StringUtils
import app.settings2.AppUtils

class SectionSurveyFragment : BaseFragment() {

    /**
     * Assigned only in onCreate from the arguments; every observer and the page builder read it,
     * and answers are written into its questions in place.
     */
    lateinit var surveyResponse: SurveyResponse

    /**
     * Scoped to the activity, so the section pages reach this same instance and report back
     * through its LiveData.
     */
    val viewModel: SurveyViewModel by lazy {
        getRequiredActivityViewModel<SurveyViewModel>()
    }

    lateinit var binding: SectionSurveyBinding

    private var pagerAdapter: FragmentStateListAdapter? = null

    /**
     * Each question received from questionLiveData is appended, so a question answered twice
     * appears twice.
     */
    private val collectedQuestions: ArrayList<SurveyQuestion> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The arguments must hold a SurveyResponse under the key surveyResponse; if the lookup
            // yields null or another type, the outer cast throws.
            surveyResponse = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 on the lookup goes through BundleUtils; older versions use the
                    // deprecated untyped getParcelable.
                    BundleUtils.getSurveyResponse(it)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("surveyResponse") as? SurveyResponse
                }) as SurveyResponse
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = SectionSurveyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View)
    {
        // Starts with no pages; section fragments are added after the survey has been split below.
        pagerAdapter =
            FragmentStateListAdapter(childFragmentManager, lifecycle, 0)

        binding.run {

            // Keeps up to three pages on each side of the current one alive, so nearby sections
            // keep their question fragments while swiping.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = pagerAdapter

            tabLayout.setSelectedTabIndicatorColor(AppUtils.getBrandColor())
            viewModel.responseLiveData.observe(viewLifecycleOwner) {
                // The mediator creates one tab per adapter position and titles it from the section
                // at the same index, so pages must stay in section order.
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    val tabTitle = surveyResponse.sections[position].name
                    val isCompleted =
                        surveyResponse.sections[position].isParticipationDone
                    tab.setText(tabTitle)
                    val view = CustomTextView_Regular(tabLayout.context, null, 0)
                    view.gravity = Gravity.CENTER
                    view.setTextAppearance(R.style.InterRegular17Style)
                    // isCompleted is nullable, so null is treated as not completed.
                    if (isCompleted == true) {
                        val titleWithIcon =
                            SpannableStringBuilder(StringUtils.appendText(tabTitle, "    "))
                        // Find the location where the image will be placed
                        val iconStartIndex = tabTitle.length

                        // Insert the image
                        val imageSpan = ImageSpan(tabLayout.context, R.drawable.tick_icon_green)
                        // The tick image covers the single character at index tabTitle.length,
                        // just past the title; a 7-letter title gets the icon over index 7.
                        titleWithIcon.setSpan(
                            imageSpan,
                            iconStartIndex,
                            iconStartIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        view.text = titleWithIcon
                    }
                    else {
                        view.text = tabTitle
                    }

                    view.typeface = TypefaceCache.getTypeface("Roboto-Regular.ttf")

                    tab.customView = view
                    // Forces a redraw after the custom view replaces the default tab content.
                    tab.view?.invalidate()
                }.attach()
            }
            // Open the page under the given index
            viewModel.pageIndexLiveData.observe(viewLifecycleOwner) {
                // The index is a pager position, which matches the section index because pages are
                // added in section order.
                viewPager.setCurrentItem(it)
            }
            viewModel.questionLiveData.observe(viewLifecycleOwner) {
                collectedQuestions.add(it)
                // Answers are merged by question id; a question with no match in the full survey
                // is only collected.
                val singleQuestion = surveyResponse.surveyQuestions
                    .firstOrNull { question -> question.id == it.id }
                singleQuestion?.let { question ->
                    question.selectedOption = it.selectedOption
                    question.addedComment = it.addedComment
                    question.multipleSelectedOptions = it.multipleSelectedOptions
                    question.selectedOptionsCounter = it.selectedOptionsCounter
                    question.isOptionSelected = it.isOptionSelected
                    question.isRequiredSelected = it.isRequiredSelected
                }
                // Republishes the whole survey, including this merged answer, on the view model.
                viewModel.surveyResponse.value = surveyResponse
            }

            // Runs only while the fragment is at least STARTED; this scope belongs to the
            // fragment, not to its view.
            lifecycleScope.launchWhenStarted {
                // postValue delivers later on the main thread, which triggers the tab observer
                // above.
                viewModel.responseLiveData.postValue(surveyResponse)

                // Set before the pages are built, so each page sees these flags through the shared
                // section objects.
                surveyResponse.sections.firstOrNull()?.let { it.firstSection = true }
                surveyResponse.sections.lastOrNull()?.let { it.lastSection = true }

                val sectionFragments = arrayListOf<EngagementSurveyQuestionFragment>()
                surveyResponse.sections.forEachIndexed { i, section ->
                    val singleSectionSurveyResponse = SurveyResponse()
                    val sectionQuestions = arrayListOf<SurveyQuestion>()
                    // Collect the questions of this section and the ids of its required ones
                    val parseSurveyResponse = lifecycleScope.async(Dispatchers.Default) {
                        val requiredQuestionsIds = mutableSetOf<String>()
                        surveyResponse.surveyQuestions.forEach { question ->
                            if (question.sectionId == section.id) {
                                sectionQuestions.add(question)
                                if (question.isRequired == true) {
                                    requiredQuestionsIds.add(question.id ?: "")
                                }
                            }
                        }
                        singleSectionSurveyResponse.requiredAnswerSet = requiredQuestionsIds
                    }
                    parseSurveyResponse.await()

                    // Marks the boundaries within the section so the page can tell its first and
                    // last question apart.
                    sectionQuestions.firstOrNull()?.let { it.firstQuestionOfTheSection = true }
                    sectionQuestions.lastOrNull()?.let { it.lastQuestionOfTheSection = true }
                    singleSectionSurveyResponse.id = surveyResponse.id
                    singleSectionSurveyResponse.surveyName = surveyResponse.surveyName
                    // Assigns the same list object, so every page sees all sections but only its
                    // own questions.
                    singleSectionSurveyResponse.sections = surveyResponse.sections
                    singleSectionSurveyResponse.surveyQuestions = sectionQuestions
                    // One-based: the section at index 0 gets tab number 1.
                    section.sectionTabNumber = i + 1
                    val fragment = EngagementSurveyQuestionFragment().apply {
                        arguments = bundleOf("sections" to section, "surveyResponse" to singleSectionSurveyResponse)
                    }
                    sectionFragments.add(fragment)
                }
                // Pages are appended in section order, matching the tab titles chosen by position.
                pagerAdapter?.fragments?.addAll(sectionFragments)
                pagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {

        const val INITIAL_INDEX = 0
    }
}
