package com.oblalin.aurora.sfcore.questions.questionDetail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding2.AnswerItemBindingImpl
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.questions.questionDetail.viewModel.QuestionDetailViewModel
import com.oblalin.aurora.sfcore.questions.repo.QuestionDetailRepository
import com.oblalin.aurora.sfcore.questions.repo.QuestionService
import com.oblalin.aurora.sfcore.utils.DeleteClickListener
import com.oblalin.aurora.sfcore.utils.LinksClickInterface
import questions.detail.adapter.AnswerViewHolder

/**
 * Question (and answer) detail host (extras: siteId, questionId, answerId). Shortest form: the question (who asked,
 * its title and body), the approved answer with its vote (AnswerViewHolder), the other answers each with its vote
 * and a delete option, an answer box, and a delete option for the question; the view model's toast fades in
 * [binding]'s container.
 */
class QuestionDetailActivity : AppCompatActivity(), IQuestionDetailPageCallback, LinksClickInterface, ImagesClickCallback {
    /** The screen's views; its toast fades in the container made here. */
    lateinit var binding: QuestionDetailViews
    lateinit var viewModel: QuestionDetailViewModel
    private lateinit var approved: AnswerViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.question_detail)
        binding = QuestionDetailViews(QuestionDetailViews.QnaToast(findViewById(R.id.qnaToastParent)))
        viewModel = QuestionDetailViewModel(QuestionDetailRepository(QuestionService.create()))
        viewModel.questionId = intent.getStringExtra("questionId") ?: ""
        approved = AnswerViewHolder(AnswerItemBindingImpl(null, findViewById(R.id.approvedAnswer)), helpers.AppUtils.picasso, viewModel, this, this, this, this)
        val input = findViewById<EditText>(R.id.answerInput)
        findViewById<View>(R.id.postAnswerButton).setOnClickListener { viewModel.postAnswer(null, arrayListOf(), input.text.toString()) }
        findViewById<View>(R.id.questionOptions).setOnClickListener { openOptions(false, viewModel.questionId) }
        viewModel.questionAndAnswers.observe(this) { show(it) }
        viewModel.postedAnswer.observe(this) { input.setText(""); show(viewModel.questionAndAnswers.getValue()) }
        viewModel.removedAnswerIndex.observe(this) { show(viewModel.questionAndAnswers.getValue()) }
        viewModel.voteUpdate.observe(this) { show(viewModel.questionAndAnswers.getValue()) }
        viewModel.navigateBack.observe(this) { if (it) finish() }
        viewModel.toastMessage.observe(this) { message ->
            findViewById<TextView>(R.id.qnaToastText).text = message
            binding.toastBinding.qnaToastParent.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(UiActionRunnable(this, 14), 1500)
        }
        viewModel.getQuestionDetailAndAnswerList(true)
    }

    /** The question (asker, title, body), its approved answer and the other answers once each (the loader row left out), each with its vote. */
    private fun show(items: List<IQuestionDetailQuestionModel?>?) {
        val detail = items?.firstOrNull() as? QuestionDetailResponse ?: return
        findViewById<TextView>(R.id.askedBy).text = detail.askedBy?.name
        findViewById<TextView>(R.id.questionDetailTitle).text = detail.title
        findViewById<TextView>(R.id.questionDetailBody).text = detail.description
        val approvedRow = findViewById<View>(R.id.approvedAnswer)
        approvedRow.visibility = if (detail.answer != null) View.VISIBLE else View.GONE
        detail.answer?.let { answer ->
            approvedRow.findViewById<TextView>(R.id.answerBody).text = answer.body
            approved.binding.answerContent.sourceHolder.voteCount.text = (answer.voteCount ?: 0).toString()
            approved.binding.answerContent.sourceHolder.voteIcon.setOnClickListener { approved.toggleVote(detail) }
        }
        val list = findViewById<LinearLayout>(R.id.answerList)
        list.removeAllViews()
        items.filterIsInstance<Answer>().filter { !it.isLoaderUi && it.id != detail.answer?.id }.forEach { answer ->
            val row = LayoutInflater.from(this).inflate(R.layout.answer_item, list, false)
            row.findViewById<TextView>(R.id.answerBody).text = answer.body
            row.findViewById<TextView>(R.id.voteCount).text = (answer.voteCount ?: 0).toString()
            row.findViewById<View>(R.id.voteIcon).setOnClickListener { vote(answer) }
            row.findViewById<View>(R.id.answerOptions).setOnClickListener { openOptions(true, answer.id ?: "") }
            list.addView(row)
        }
    }

    /** Votes for [answer], or takes the vote back, as the approved answer's vote does; offline only the error is shown. */
    private fun vote(answer: Answer) {
        if (!com.oblalin.aurora.commons.utils.CommonUtils.isNetworkConnected()) {
            viewModel.errorMessage.postValue("ERROR_INTERNETCONNECTION")
            return
        }
        val isVoted = answer.isVoted ?: false
        val count = answer.voteCount ?: 0
        viewModel.callVoteApi(answer.copy(isVoted = !isVoted, voteCount = if (!isVoted) count + 1 else maxOf(count - 1, 0)), false)
    }

    /** The options sheet of an answer or of the question: its delete option. */
    private fun openOptions(isAnswer: Boolean, id: String) {
        val sheet = BottomSheetDialog(this)
        val delete = LayoutInflater.from(this).inflate(R.layout.question_options, null)
        delete.setOnClickListener(DeleteClickListener(isAnswer, this, id, isAnswer, false, null, null, sheet))
        sheet.setContentView(delete)
        sheet.show()
    }

    override fun deleteAnswer(id: String, notifyOnDelete: Boolean) = viewModel.callDeleteAnswerApi(id)

    override fun deleteQuestion(id: String) = viewModel.callDeleteQuestionApi(id, null)

    override fun fileClicked(item: Any?) {}
}
