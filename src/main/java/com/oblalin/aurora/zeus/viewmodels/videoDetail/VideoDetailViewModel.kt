package com.oblalin.aurora.zeus.viewmodels.videoDetail

import androidx.lifecycle.ViewModel

/** The video detail screen's view model. */
class VideoDetailViewModel : ViewModel()
