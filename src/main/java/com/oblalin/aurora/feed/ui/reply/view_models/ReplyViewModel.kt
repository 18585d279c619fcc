package com.oblalin.aurora.feed.ui.reply.view_models

import androidx.lifecycle.ViewModel

/** The reply screen's view model. */
class ReplyViewModel : ViewModel()
