package com.oblalin.aurora.commons.questions.callback

/** Receives the clicks on the images attached to a question or answer. */
interface ImagesClickCallback
