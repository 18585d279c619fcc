package com.oblalin.aurora.recognition_hub.util

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** Told of taps in the recognition hub people list (a person or the follow button of a row). */
interface RecognitionHubCallback : IRecyclerViewClickListener
