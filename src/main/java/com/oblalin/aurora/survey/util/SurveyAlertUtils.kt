package com.oblalin.aurora.survey.util

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.survey.R
import com.oblalin.aurora.survey.repo.SurveyRepository
import com.oblalin.aurora.survey.ui.PulseSurveyActivity

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is utility class managing all survey alert bar view.
 */
class SurveyAlertUtils(private val alertView: View,
                       private val lifecycleOwner: LifecycleOwner) {

    // variable for holding alert state to manage alert click.
    // 0 is for nothing , 1 is for single survey , 2 or more is for multi alert survey
    private var alertState = 0
    /**
     * Title text used for the alert when more than one survey is pending.
     */
    private var message = ""
    /**
     * Its first instance id is the content id opened when the alert is in single-survey mode.
     */
    private val surveyDismissPayload = SurveyDismissPayload(arrayListOf())
    /**
     * Content ids of every listed survey; its size is the upper bound for alertState in the
     * multi-survey click branch.
     */
    private var activeSurveys = arrayListOf<String>()

    /**
     * TextView Reference to set survey alert title
     */
    private val tvSurveyTitle: TextView
    private val tvSurveyCount: TextView

    /**
     * Set by the component injection in init; any fetch call before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: SurveyRepository
    /**
     * Injection runs first so repository is ready before any listener or loader can use it.
     */
    init {
        //injecting alert bar view to Dependency Component
        HomeSurveyComponent.builder()
            .build()
            .inject(this)

        // getting references of all textviews of survey alerts
        val llAlertContainer = alertView.findViewById<LinearLayout>(R.id.llAlertContainer)
        val ivClose = alertView.findViewById<ImageView>(R.id.ivClose)
        tvSurveyTitle = alertView.findViewById<TextView>(R.id.tvSurveyTitle)
        tvSurveyCount = alertView.findViewById<TextView>(R.id.tvSurveyCount)
        // setting click listener to all above references
        llAlertContainer.setOnClickListener {
            handleAlertClick()
        }

        // Closing records the dismissal in shared preferences before hiding the bar, so it
        // outlasts this view.
        ivClose.setOnClickListener {
            SharedPrefUtils.setSurveyAlertLastDismissInfo()
            setAlertViewVisibility(false)
        }

        // Container, title and count all share one handler, so a tap anywhere on the bar acts the
        // same.
        tvSurveyCount.setOnClickListener {
            handleAlertClick()
        }

        tvSurveyTitle.setOnClickListener {
            handleAlertClick()
        }
    }

    /**
     * method is to be invoked for handling survey alert click
     */
    fun handleAlertClick(){
        // check which state of alert click

        // state when single survey in list
        if (alertState == 1 && surveyDismissPayload.surveyInstanceIds[0].isValidString()){
            // The id list must hold at least one entry whenever alertState is 1, or the index
            // check throws.
            alertView.context.startActivity(
                Intent(
                    alertView.context,
                    PulseSurveyActivity::class.java
                ).putExtra("contentId", surveyDismissPayload.surveyInstanceIds[0])
                    .putExtra("mix_panel_source", "alert_bar")
            )
        }
        // state when multiple survey actives in list

        // opens activsurvey screen in complete list view mode
        else if (alertState in 2..activeSurveys.size){
            // Only states from 2 up to the collected id count open the list; 0, -1 or a larger
            // count does nothing. Example: 3 pending with 5 ids opens it.
            openSurveyAlerts()
        }
    }

    /**
     * called to open Survey Alerts screen
     */
    fun openSurveyAlerts(){
        // Same activity as the single case, but with "coming_form" in place of "contentId".
        alertView.context.startActivity((Intent(alertView.context,PulseSurveyActivity::class.java))
            .putExtra("coming_form", "surveyAlerts")
            .putExtra("mix_panel_source", "alert_bar")
        )
    }

    /**
     * set's visibility of survey alert container
     */
    fun setAlertViewVisibility(isVisible: Boolean){
        // Main.immediate runs at once when already on the main thread and posts otherwise, so IO
        // coroutines can call this; the job ends with the owner's lifecycle.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate){
            alertView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the bar when surveys are pending (read from the db) and brings their list up to date.
     */
    fun show() {
        getSurveyDataFromDb()
        fetchActiveSurveyList(false)
    }

    /**
     * load survey data from db
     */
    fun getSurveyDataFromDb(){
        // Does nothing unless AppUtils.isRunning() is true.
        if (AppUtils.isRunning()){
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Bar is shown only when the local list has at least one survey.
                val surveyList = repository.getSurveyListFromDb()
                setAlertViewVisibility(surveyList.isNotEmpty())
            }
        }
    }

    /**
     * load active survey list from server
     */
    fun fetchActiveSurveyList(isFromSurveyComplete: Boolean){
        if (AppUtils.isRunning()){
            // The list is fetched on an IO thread; the bar's texts and state are set on the main thread.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                when(val surveyListResource = withContext(Dispatchers.IO) { repository.getSurveyListing() }) {
                    is Resource.Success -> {
                        // The count is written only while the stored value is 0, so the first
                        // non-zero count sticks: stored 0 and 4 surveys stores 4, a later 6 leaves
                        // 4. A null list stores 0.
                        val sharedPrefRepo = SharedPrefRepoImpl()

                        if (sharedPrefRepo.getIntSharedPref(
                                Constants.SURVEY,
                                Constants.NUMBER_OF_ACTIVE_SURVEY
                            ) == 0){
                            sharedPrefRepo.setIntSharedPref(Constants.SURVEY,
                                Constants.NUMBER_OF_ACTIVE_SURVEY,
                                surveyListResource.data?.size?:0
                            )
                        }

                        // checking for zero survey from data
                        if (surveyListResource.data?.isEmpty() == true ){
                            // After a completion the state stays 1 with the completion text;
                            // otherwise -1, which handleAlertClick ignores.
                            setAlertViewVisibility(false)
                            alertState = if (isFromSurveyComplete){
                                tvSurveyTitle.text = "Action Needed to"
                                tvSurveyCount.text = "Complete Surveys!"
                                1
                            }
                            else -1
                            return@launch
                        }

                        // check if active surveys list is null
                        if (surveyListResource.data.isNullOrEmpty()){
                            // Only a null list reaches here, since an empty one returned above.
                            setAlertViewVisibility(false)
                            return@launch
                        }

                        // filtering active and pending active list from active survey list
                        val activeSurveys = surveyListResource.data.filter {
                            it.surveyStatus == 3 || it.surveyStatus == 2
                        }
                        // No survey left to answer (all completed): no bar.
                        if (activeSurveys.isEmpty()) {
                            setAlertViewVisibility(false)
                            return@launch
                        }

                        // Status 4 is counted here as well; this list decides single versus multi
                        // mode.
                        val activePendingorCompleteSurveys = surveyListResource.data.filter {
                            it.surveyStatus == 4 || it.surveyStatus == 2 || it.surveyStatus == 3
                        }

                        if (activePendingorCompleteSurveys.isNullOrEmpty()){
                            setAlertViewVisibility(false)
                            return@launch
                        }

                        surveyDismissPayload.surveyInstanceIds.clear()
                        // check for single survey in pending active list
                        if (activePendingorCompleteSurveys.size == 1){
                            // Exactly one survey in status 2, 3 or 4 gives single mode, whatever
                            // its status.
                            tvSurveyTitle.text = "A Survey is Awaiting"
                            tvSurveyCount.text = "Your Response"
                            alertState = 1
                            surveyDismissPayload.surveyInstanceIds.add(activePendingorCompleteSurveys[0].contentId)
                        }
                        // check for multiple surveys in pending active list
                        else {
                            // With several surveys, only status 3 counts as pending.
                            val pendingSurveys = activePendingorCompleteSurveys.filter {
                                it.surveyStatus == 3
                            }

                            if (pendingSurveys.size == 1){
                                tvSurveyTitle.text = "A Survey is Awaiting"
                                tvSurveyCount.text = "Your Response"
                                alertState = 1
                                surveyDismissPayload.surveyInstanceIds.add(pendingSurveys[0].contentId)
                            }else if (pendingSurveys.isEmpty()) {
                                alertState = 0
                                setAlertViewVisibility(false)
                                return@launch
                            }else {
                                // State equals the pending count, e.g. 3 pending gives state 3 and
                                // "3 " plus the pending label.
                                alertState = pendingSurveys.size
                                tvSurveyTitle.text = message
                                tvSurveyCount.text = pendingSurveys.size.toString() + " " + alertView.context.getString(
                                    R.string.pending_surveys_text)
                            }
                        }

                        // create survey active list as per content id and update.
                        this@SurveyAlertUtils.activeSurveys.addAll(surveyListResource.data!!.map { it.contentId })
                        // Posted last, so this decides the final visibility for a non-empty list.
                        setAlertViewVisibility((this@SurveyAlertUtils.activeSurveys.size>0))

                        // A successful result can still carry the network message; the toast is
                        // shown on the main thread.
                        withContext(Dispatchers.Main){
                            if (surveyListResource.message == AppUtils.INTENT_NETWORK_TOAST_MESSSAGE && AppUtils.isRunning())
                                ToastUtils.showToastNoInternet(alertView.context)
                        }
                    }
                    else -> setAlertViewVisibility(false)
                }
            }
        }
    }
}
