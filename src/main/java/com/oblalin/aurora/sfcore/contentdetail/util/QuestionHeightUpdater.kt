package com.oblalin.aurora.sfcore.contentdetail.util

import android.widget.LinearLayout
import com.oblalin.aurora.zeus.content_detail.awareness.IQuestionAdapterCallback

/**
 * Reports a question card's height to its list once the card is laid out. removeAfterUse leaves
 * the card's pre-draw listener in place when false. kind tells which screen made it.
 */
class QuestionHeightUpdater(
    private val isCurrentSfCard: Boolean,
    private val callback: IQuestionAdapterCallback,
    private val questionLayout: LinearLayout,
    val removeAfterUse: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        callback.onQuestionHeightMeasured(questionLayout.height, isCurrentSfCard)
    }
}
