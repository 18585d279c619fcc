package com.oblalin.aurora.recognition_hub.dashboard.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The factory of the recognition screens' view models: each is built from its default constructor,
 * whose repositories call the recognition service (RecognitionServices).
 */
fun FragmentActivity.getViewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
