/*
 * Handles the delete option of a question or answer options sheet by calling the matching
 * callback, then closing the sheet.
 */
package com.oblalin.aurora.sfcore.utils

import android.view.View
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsSheetDialog

class DeleteClickListener(
    val isAnswer: Boolean,
    val detailCallback: IQuestionDetailPageCallback?,
    val id: String,
    val notifyOnDelete: Boolean,
    val isQuestionDelete: Boolean,
    val question: QuestionItem?,
    val listCallback: IQuestionListCallback?,
    val dialog: OptionsSheetDialog
) : View.OnClickListener {
    /**
     * isAnswer takes precedence over isQuestionDelete, and a list delete needs a non-null
     * question. A null callback skips the call, but the sheet is dismissed in every case.
     */
    override fun onClick(view: View?) {
        if (isAnswer) {
            detailCallback?.deleteAnswer(id, notifyOnDelete)
        } else {
            if (isQuestionDelete){
                question?.let {
                    listCallback?.deleteQuestion(it, 0)
                }
            }else{
                detailCallback?.deleteQuestion(id);
            }

        }
        dialog.dismiss()
    }
}
