package com.oblalin.aurora.sfcore.recognition.ui

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** Told of taps in the sfcore recognize people list (a person or the follow button of a row). */
interface RecognizeCallback : IRecyclerViewClickListener
