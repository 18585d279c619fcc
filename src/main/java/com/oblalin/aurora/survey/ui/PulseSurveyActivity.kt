package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.survey.view_model.SurveyViewModel

/**
 * Pulse survey host (extras: contentId, coming_form, mix_panel_source). Shortest form: the survey graph injects it;
 * it loads the survey named by contentId and shows its sections (SectionSurveyFragment); a sent survey is posted on
 * the survey bus and closes it.
 * Without a contentId (the surveys link, the banner with several surveys) it loads the survey listing and shows
 * it (SurveyListingFragment).
 */
class PulseSurveyActivity : AppCompatActivity() {
    /** Set by the survey graph. */
    lateinit var viewModelFactory: di.ViewModelFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.di.FeedSurveyComponentImpl(app.feed.helpers.AppUtils(), com.oblalin.aurora.commons.utils.CommonUtils,
            com.oblalin.aurora.commons.utils.CommonUtils, app.feed.helpers.AppUtils(), 0).inject(this)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val viewModel = ViewModelProvider(this)[SurveyViewModel::class.java]
        viewModel.surveyResponse.observe(this) { survey ->
            if (supportFragmentManager.findFragmentById(container.id) == null) {
                supportFragmentManager.beginTransaction()
                    .add(container.id, SectionSurveyFragment().apply { arguments = bundleOf("surveyResponse" to survey) }).commit()
            }
        }
        viewModel.submitSurveyResponse.observe(this) {
            if (it is Resource.Success) {
                // The screens showing the survey banner fetch what is left to answer.
                core.SurveyEventBus.getInstance().subject.onNext(it)
                setResult(RESULT_OK)
                finish()
            }
        }
        intent.getStringExtra("contentId")?.let { viewModel.loadSurvey(it) }
            ?: viewModel.loadSurveyListing(intent.getStringExtra("coming_form") == "surveyAlerts", false)
        if (intent.getStringExtra("contentId") == null && savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, app.helper.AppHelper.newSurveyListingFragment(
                intent.getStringExtra("mix_panel_source") ?: "", intent.getStringExtra("coming_form") ?: "")).commit()
        }
    }
}
