/*
 * A one-shot global-layout listener that finishes setting up a view once it has been measured; its
 * three arguments are typed Any and cast by kind. For kind 0 they are a FileDetailBinding, a
 * Balloon and an anchor View: the balloon card is sized to the binding root and re-shown below the
 * anchor if it had no height yet. For other kinds they are a CustomTextView_Regular, a
 * QuestionDetailResponse and a QuestionDetailHost: once the text view has a width, the duplicate
 * question's answer is set as collapsible text.
 */
package com.oblalin.aurora.commons.utils

import android.view.ViewTreeObserver
import app.binding.FileDetailBinding
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import questiondetail.AnswerExpandCallback
import questiondetail.QuestionDetailHost

class LayoutReadyListener(private val textView: Any, private val  kind: Int, private val response:Any, private val expandCallback: Any): ViewTreeObserver.OnGlobalLayoutListener {
    @OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)
    override fun onGlobalLayout() {
        when(kind){
            0 ->{
                (textView as FileDetailBinding).root.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val balloon=response as Balloon
                val layout=textView.root
                // A zero-height balloon has not been laid out with content; it is resized,
                // dismissed and shown again below the anchor at offset 0,0.
                if (balloon.getMeasuredHeight() == 0) {
                    balloon.updateSizeOfBalloonCard(layout.measuredWidth, layout.measuredHeight)
                    balloon.dismiss()
                    balloon.showAlignBottom(expandCallback as android.view.View, 0, 0)
                }
                // Runs in both cases, so the card always ends at the root's measured size.
                balloon.updateSizeOfBalloonCard(layout.measuredWidth, layout.measuredHeight)
            }
            else ->{
                val textView= textView as CustomTextView_Regular
                // At width 0 the listener stays registered and is called again on the next layout
                // pass.
                if (textView.width > 0) {
                    textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val itemReceived = response as QuestionDetailResponse
                    val answerText = itemReceived.duplicateOf?.answer?.body?.length ?: 0
                    val lineCount = textView.lineCount
                    // Integer division first gives average characters per line, times 4: a
                    // 400-character body over 10 lines gives 40 * 4 = 160.
                    val minMsgCount = answerText / lineCount * 4
                    val questionDetail = expandCallback as QuestionDetailHost
                    val callbackCollapseText = questionDetail.collapseTextView
                    val contentText =itemReceived.duplicateOf?.answer?.body
                    val answerState =itemReceived.duplicateOf?.answer?.state
                    // A missing answer id becomes an empty string, which is also stored as the
                    // view's tag.
                    val id =itemReceived.duplicateOf?.answer?.id ?: ""
                    val cb = AnswerExpandCallback(itemReceived, questionDetail, 2)
                    textView.tag = id
                    // With no answer body nothing is set on the view.
                    contentText?.let {
                        // The nullable equals returns false for a null state, so only "expanded"
                        // gets no line limit (-1); every other state is cut to 4 lines.
                        if (answerState.equals("expanded")) {
                            callbackCollapseText.setCollapsibleText(textView.context, textView, -1, "", it, id, cb, minMsgCount, )
                        } else {
                            callbackCollapseText.setCollapsibleText(textView.context, textView, 4, "", it, id, cb, minMsgCount,)
                        }
                    }
                }
            }
        }
    }
}
