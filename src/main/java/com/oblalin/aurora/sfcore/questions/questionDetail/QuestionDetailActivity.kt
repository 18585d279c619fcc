package com.oblalin.aurora.sfcore.questions.questionDetail

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Question (and answer) detail host (extras: siteId, questionId, answerId). Shortest form: it hosts the screen's content in a plain container; its extras stay on its intent. */
class QuestionDetailActivity : AppCompatActivity() {
    /** The screen's views; its toast fades in the container made here. */
    lateinit var binding: QuestionDetailViews


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        binding = QuestionDetailViews(QuestionDetailViews.QnaToast(FrameLayout(this).also { container.addView(it) }))
        setContentView(container)
    }
}
