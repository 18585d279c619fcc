/*
 * Runs the help and feedback form: it binds the layout to a HelpFeedbackViewModel, tints the
 * toolbar and send button with the brand color, and fills the subject dropdown from a string
 * array. Three Rx subscriptions, held in disposables and ended in onDestroy, react to network
 * state, alert events and survey events. HelpStateObserver watches the view model's submit status
 * and enabled flag, and finishes the screen with RESULT_OK on success. binding must be assigned in
 * onCreate before anything else reads it.
 */
package com.oblalin.aurora.zeus.help

import databinding.HelpFeedbackBinding
import ui.DrawableUtils
import listeners.CheckedChangeListener
import app.core.AlertEvent
import app.core.AppEventBus
import app.core.MenuHoverListener
import alerts.AlertCenter
import app.prefs.DrawableFactory
import app.prefs.UserPrefs
import com.oblalin.aurora.commons.eventbus.NetworkState
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.help.ScrollChangeHandler
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.survey.util.SurveyAlertUtils
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.help.viewmodel.HelpFeedbackViewModel
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeApiHolder
import com.oblalin.aurora.zeus.utils.AppUtils
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.appcompat.app.j_2
import androidx.appcompat.widget.B0_2
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

class HelpFeedbackActivity : HomeApiHolder() {

    lateinit var viewModel: HelpFeedbackViewModel
    lateinit var binding: HelpFeedbackBinding
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * When alertCount is positive, styles the banner and makes a click call
     * showAlertBottomSheet(false); at zero or below it only hides the banner.
     */
    fun refreshAlertBanner() {
        if (UserPrefs.getSharedInstance().alertCount > 0) {
            AppUtils.applyAlertStyle(binding.alertBanner)

            binding.alertBanner.setOnClickListener(HelpClickListener(this, 0))
        } else {
            binding.alertBanner.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and creates the binding, which every later binding access needs; the
        // lifecycle owner lets bound LiveData update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.help_feedback)
        binding.lifecycleOwner = this

        // ViewModelProvider returns the instance already kept in viewModelStore if there is one,
        // so the view model outlives configuration changes; the factory runs only to create it.
        viewModel =
            ViewModelProvider(
                viewModelStore,
                HelpViewModelFactory(
                    "helpFeedbackRepository",
                    2
                )
            ).get(HelpFeedbackViewModel::class.java)
        binding.viewModel = viewModel

        binding.message.movementMethod = ScrollingMovementMethod()
        binding.toolbar.setBackgroundColor(UserPrefs.getBrandColorValue())
        binding.toolbarTitle.text = getString(R.string.helpfeedback)
        binding.buttonBack.setOnClickListener(
            HelpClickListener(
                this,
                1
            )
        )
        var adapter = j_2(this, resources.getStringArray(R.array.helpfeedback).toList())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.subjectSelectionDropdown.adapter = adapter
        binding.subjectSelectionDropdown.setSelection(adapter.count)
        binding.subjectSelectionDropdown.onItemSelectedListener = B0_2(this, 5)

        disposables.add(
            AppEventBus.events().networkStateSubject.subscribe { event ->
                runOnUiThread {
                    // The cast assumes every emission is a NetworkStateEvent. Connected shows
                    // online mode only while alreadyconnectedCommon is false; not connected shows
                    // offline mode and clears the flag, so a later connected event can show online
                    // mode again.
                    when ((event as app.core.NetworkStateEvent).networkState) {
                        NetworkState.NETWORK_STATE_CONNECTED ->
                            if (!alreadyconnectedCommon) showOnlineMode()

                        NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                            showOfflineMode()
                            alreadyconnectedCommon = false
                        }

                        else -> {}
                    }
                }
            }
        )

        // The branches are checked in order, so an event with both updated and hide set refreshes
        // the banner and notifies AlertCenter instead of hiding it.
        disposables.add(
            (MenuHoverListener.getInstance().webView as io.reactivex.subjects.PublishSubject<AlertEvent>).subscribe(
                { alert ->
                    if (alert.updated) {
                        refreshAlertBanner()
                        AlertCenter.getInstance().onAlertsUpdated()
                    } else if (alert.hide) {
                        binding.alertBanner.visibility = View.GONE
                    } else if (alert.refresh) {
                        refreshAlertBanner()
                    }
                },
                // errors on the alert stream are ignored
                { }
            )
        )
        // With hide false and updated unset, this event takes the refresh branch of the subscriber
        // above if dispatch emits on that stream.
        val alertEvent = AlertEvent()
        alertEvent.refresh = true
        alertEvent.hide = false
        MenuHoverListener.getInstance().dispatch(alertEvent)

        binding.scrollView.setOnScrollChangeListener(ScrollChangeHandler(2))
        SurveyAlertUtils(binding.surveyAlertInHnF, this).show()
        // A survey sent or a listing loaded: the banner is brought up to date from the server.
        disposables.add(core.SurveyEventBus.getInstance().subject.subscribe { SurveyAlertUtils(binding.surveyAlertInHnF, this).fetchActiveSurveyList(true) })

        // disabled state uses the brand color with reduced alpha
        var csl =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled),
                ),
                intArrayOf(
                    UserPrefs.getBrandColorValue(),
                    ColorUtils.setAlphaComponent(UserPrefs.getBrandColorValue(), 80),
                ),
            )
        // An alpha of 80 out of 255 leaves the disabled tint about 31% opaque.
        binding.sendButton.backgroundTintList = csl
        if (TimeUtils.isDebug) binding.sendButton.setTextColor(Color.parseColor("#80ffffff"))
        AppUtils.linkifyText(binding.message)
        // A true status sets RESULT_OK and finishes, and false returns to online mode; a true
        // enabled flag paints the send text white, and false paints it white5.
        viewModel.submitStatus.observe(this, HelpStateObserver(this, 0))
        viewModel.submitEnabled.observe(this, HelpStateObserver(this, 1))

        // Applies the switch's current state once, before the listener is attached, so the first
        // state is drawn without a change event.
        setHighlight(binding.highlightSwitch.isChecked)
        binding.highlightSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 4))
    }

    override fun onDestroy() {
        // Disposing before super ends all three subscriptions, so none of them touches binding
        // after destruction.
        disposables.dispose()
        super.onDestroy()
    }

    fun setHighlight(highlighted: Boolean) {
        // When the switch is not highlighted, the drawable is null, which clears the foreground;
        // styling runs only on a non-null drawable.
        val drawable =
            if (highlighted) DrawableUtils.getDrawable(binding.highlightSwitch.context, R.drawable.card_background_highlight) else null
        if (drawable != null) DrawableFactory.style(drawable, "<this>", drawable)
        binding.highlightSwitch.foreground = drawable
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
