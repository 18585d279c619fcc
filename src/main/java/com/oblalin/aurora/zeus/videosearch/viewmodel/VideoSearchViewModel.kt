package com.oblalin.aurora.zeus.videosearch.viewmodel

import androidx.lifecycle.ViewModel

/** The video search screen's view model. */
class VideoSearchViewModel : ViewModel()
