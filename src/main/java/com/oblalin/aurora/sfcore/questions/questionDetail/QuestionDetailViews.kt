package com.oblalin.aurora.sfcore.questions.questionDetail

import android.view.View

/** The views of the question detail screen: its toast, whose container is [QnaToast.qnaToastParent]. */
class QuestionDetailViews(val toastBinding: QnaToast) {
    class QnaToast(val qnaToastParent: View)
}
