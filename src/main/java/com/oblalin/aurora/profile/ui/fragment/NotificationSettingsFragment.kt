/*
 * Builds the notification settings screen in code: a scrolling vertical LinearLayout that is
 * emptied and refilled with headings and switches each time the view model's groups change. A load
 * is requested once the observers are attached. Each switch toggle passes its group's channel, the
 * card and the new state to the view model.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.notification.NotificationExpandedCardModel
import com.oblalin.aurora.R
import com.oblalin.aurora.profile.viewmodel.NotificationGroup
import com.oblalin.aurora.profile.viewmodel.NotificationSettingsViewModel

/**
 * The person's notification settings: for mobile, browser and e-mail, each section's title and
 * its cards, one switch each (tagged with the card's key); a card whose enable is false can't be
 * switched, and a switch sends the card's new value to the server.
 */
class NotificationSettingsFragment : Fragment() {
    val viewModel: NotificationSettingsViewModel by lazy { ViewModelProvider(this)[NotificationSettingsViewModel::class.java] }
    /**
     * The row container made in onCreateView; both observers write into it.
     */
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list = rows
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.groups.observe(viewLifecycleOwner) { show(it) }
        viewModel.isNetworkError.observe(viewLifecycleOwner) { error ->
            if (error != null && viewModel.groups.value == null) {
                list?.removeAllViews()
                list?.addView(text(getString(R.string.error_something_went_wrong), 16f))
            }
        }
        viewModel.load()
    }

    private fun show(groups: List<NotificationGroup>) {
        val rows = list ?: return
        rows.removeAllViews()
        for (group in groups) {
            rows.addView(text(getString(group.title), 20f))
            group.frequency?.let { rows.addView(text(getString(R.string.ns_email_frequency, it), 14f)) }
            for (section in group.sections) {
                rows.addView(text(getString(section.title), 16f))
                // Expanded items of any other type are skipped, and a null list gives no switches.
                for (card in section.expandedItems.orEmpty().filterIsInstance<NotificationExpandedCardModel>()) {
                    rows.addView(Switch(rows.context).apply {
                        text = getString(card.title)
                        tag = card.key
                        isChecked = card.checked
                        // A null enable counts as enabled; only an explicit false disables the
                        // switch.
                        isEnabled = card.enable != false
                        // Set after isChecked, so the initial state sends no update; each refill
                        // builds new switches the same way.
                        setOnCheckedChangeListener { _, checked -> viewModel.update(group.channel, card, checked) }
                    })
                }
            }
        }
    }

    private fun text(value: String, size: Float) = TextView(requireContext()).apply {
        text = value
        textSize = size
    }
}
