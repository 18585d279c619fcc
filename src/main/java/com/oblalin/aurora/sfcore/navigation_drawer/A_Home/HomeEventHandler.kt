package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.help.viewmodel.HelpFeedbackViewModel
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.DialogClickListener
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import core.AppPreferences
import app.core.FeedbackMessageEvent
import events.DialogEvent
import events.FinishEvent
import events.ViewReadyEvent
import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Handles the events the home screen subscribes to; [eventType] selects the kind of event:
 * 0 dialog alert, 1 finish, 2 feedback message, anything else view ready.
 */
class HomeEventHandler(val activity: HomeBaseActivity, val eventType: Int) : Consumer<Any> {
    /**
     * The cast below must match eventType to the subject it was subscribed to; any other object
     * type throws ClassCastException in the subscriber.
     */
    override fun accept(value: Any) {
        if (eventType == 0) {
            val event = value as DialogEvent
            // The alert shows only for an event that is triggered and not yet handled; nothing
            // here marks it handled.
            if (event.triggered && !event.handled) {
                val debugEnabled = AppUtils.debugEnabled
                try {
                    val builder = AlertDialog.Builder(activity)
                    // Not cancelable, so the dialog closes only through its positive button.
                    builder.setCancelable(false)
                    // The positive button exists only after show(), so
                    // its colour is set after that call.
                    builder.setTitle(activity.resources.getString(R.string.alert_screenshot_title))
                        .setMessage(activity.resources.getString(R.string.alert_screenshot_messgage))
                        .setPositiveButton(2131952007, DialogClickListener(3)).show().getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(activity.getColor(R.color.brandLight))
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        } else if (eventType != 1) {
            if (eventType != 2) {
                if ((value as ViewReadyEvent).ready && activity.window.decorView.rootView.isShown) {
                    val debugEnabled = AppUtils.debugEnabled
                    val isDebug = TimeUtils.isDebug
                }
            } else {
                val event = value as FeedbackMessageEvent
                if (AppUtils.isNotEmpty(event.message)) {
                    val message = event.message
                    val factory = HelpViewModelFactory("helpFeedbackRepository", 0)
                    // Scoped to the activity's store, so each feedback message gets the same view
                    // model; the observer on submitState is added only once.
                    val viewModel = ViewModelProvider(activity.viewModelStore, factory)
                        .get(HelpFeedbackViewModel::class.java)
                    activity.helpFeedbackViewModel = viewModel
                    if (!viewModel.submitState.hasObservers()) {
                        viewModel.submitState.observe(activity, HomeObserver(activity, 0))
                    }
                    // When offline the message is dropped: nothing is submitted and submitState is
                    // left unchanged.
                    if (AppUtils.isOnline()) {
                        val map = LinkedHashMap<String, Any?>()
                        map["feedbackMsg"] = message
                        map["helpTopics"] = "rating_feedback"
                        map["pageUrl"] = ""
                        map["pageTitle"] = ""
                        // A missing preference counts as not opting in to product-research email.
                        map["emailProductResearch"] = (AppPreferences.getInstance().value as SharedPreferences)
                            .getBoolean("emailProductResearch", false)
                        viewModel.repository.submitFeedback(map)
                        // Set to true as soon as submitFeedback returns.
                        viewModel.submitState.value = true
                    }
                }
            }
        } else if ((value as FinishEvent).shouldFinish) {
            activity.finish()
        }
    }
}
