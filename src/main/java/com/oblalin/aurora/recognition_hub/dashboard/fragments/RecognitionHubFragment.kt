package com.oblalin.aurora.recognition_hub.dashboard.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel

/** The recognition dashboard: its delegate awards, nominations and activity feed. */
class RecognitionHubFragment : Fragment() {

    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(this)[RecognitionHubViewModel::class.java] }

    /** Reloads every section of the dashboard from the server. */
    fun refresh() {
        viewModel.loadDelegateAwards()
        viewModel.fetchNominations(true)
        viewModel.getActivityList(true, false)
    }
}
