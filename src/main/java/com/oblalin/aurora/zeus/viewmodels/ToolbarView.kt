package com.oblalin.aurora.zeus.viewmodels

import androidx.lifecycle.ViewModel

/** The view model of the zeus screens' toolbar. */
class ToolbarView : ViewModel()
