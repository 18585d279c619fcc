package com.oblalin.aurora.zeus.recognition.ui

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** Told of taps in the zeus recognize people list (a person or the follow button of a row). */
interface ZeusRecognizeCallback : IRecyclerViewClickListener
