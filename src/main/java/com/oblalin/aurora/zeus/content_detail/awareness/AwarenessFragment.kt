package com.oblalin.aurora.zeus.content_detail.awareness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.AwarenessCheckAnswerLayoutBinding
import app.binding.AwarenessCheckSingleAnswerLayoutBinding
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.zeus.utils.FeedDialogUtils
import decision.DecisionCardViews
import org.json.JSONObject

/**
 * The awareness (acknowledgement) check of a content (page or event, both app types), shown over it: its questions one
 * by one, the answers sent at the end; [binding] holds the decision card that shows the outcome.
 */
class AwarenessFragment : Fragment(), IQuestionAdapterCallback {
    lateinit var binding: DecisionCardViews
    private val viewModel: AwarenessCheckViewModel by lazy { ViewModelProvider(this)[AwarenessCheckViewModel::class.java] }
    private lateinit var card: LinearLayout
    private lateinit var question: TextView
    private lateinit var answers: LinearLayout
    private lateinit var error: TextView
    private lateinit var next: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_awareness, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DecisionCardViews(view.findViewById(R.id.awareness_decision), view.findViewById(R.id.decision_card), view.findViewById(R.id.img_decision))
        card = view.findViewById(R.id.awareness_question_card)
        question = view.findViewById(R.id.awareness_question)
        answers = view.findViewById(R.id.awareness_answers)
        error = view.findViewById(R.id.awareness_error)
        next = view.findViewById(R.id.awareness_next)
        viewModel.contentId = arguments?.getString("contentId")
        FeedDialogUtils.setupQuestionLayoutListener(card, this, false, 0)
        viewModel.awarenessCheckConfig.observe(viewLifecycleOwner) { (result, show) ->
            when (result) {
                is Resource.Success -> {
                    viewModel.questions = viewModel.questionsOf(result.data as JSONObject)
                    viewModel.getDataForParticipationCheck(show)
                }
                is Resource.Error -> showError(result.message)
                else -> Unit
            }
        }
        viewModel.participationCheckData.observe(viewLifecycleOwner) { (result, show) ->
            if (show && result is Resource.Success && viewModel.questions.isNotEmpty()) {
                viewModel.restore(result.data as AwarenessCheckEntity?)
                showQuestion()
            }
        }
        viewModel.awarenessResponse.observe(viewLifecycleOwner) { result ->
            next.isEnabled = result !is Resource.Loading
            when (result) {
                is Resource.Success -> showDecision()
                is Resource.Error -> showError(result.message)
                else -> Unit
            }
        }
        next.setOnClickListener { onNext() }
        view.findViewById<View>(R.id.awareness_done).setOnClickListener { close() }
        if (viewModel.questions.isEmpty()) viewModel.checkConfigurationForAwarenessCheck(true)
    }

    /** The question card's laid-out height: the card keeps its tallest height, so that it does not jump between questions. */
    override fun onQuestionHeightMeasured(height: Int, isCurrentSfCard: Boolean) {
        if (height > card.minimumHeight) card.minimumHeight = height
    }

    /** A missing answer keeps the question shown; else the progress is saved and the next question shows, or the answers go. */
    private fun onNext() {
        if (!viewModel.hasAnswer()) {
            showError(getString(R.string.awareness_pick_answer))
            return
        }
        error.visibility = View.GONE
        if (viewModel.next()) showQuestion() else viewModel.sendUserAwarenessResponseToServer()
    }

    /** Shows the current question with its answers, a tick on each one picked. */
    private fun showQuestion() {
        val q = viewModel.questions[viewModel.position]
        val picked = viewModel.picked[q.questionId].orEmpty()
        question.text = q.text
        answers.removeAllViews()
        for (answer in q.answers) {
            val row: ViewDataBinding = DataBindingUtil.inflate(layoutInflater,
                if (q.isSingle) R.layout.awareness_check_single_answer_layout else R.layout.awareness_check_answer_layout, answers, false)
            val (text, tick, root) = when (row) {
                is AwarenessCheckSingleAnswerLayoutBinding -> Triple(row.textAt1, row.imageAt2, row.rootLayout)
                else -> (row as AwarenessCheckAnswerLayoutBinding).let { Triple(it.textAt1, it.imageAt2, it.rootLayout) }
            }
            text.text = answer.text
            tick.setImageResource(R.drawable.tick_icon)
            tick.visibility = if (answer.answerId in picked) View.VISIBLE else View.INVISIBLE
            root.isSelected = answer.answerId in picked
            root.setOnClickListener {
                viewModel.pick(answer)
                showQuestion()
            }
            answers.addView(row.root)
        }
        next.setText(if (viewModel.position == viewModel.questions.size - 1) R.string.awareness_submit else R.string.awareness_next)
        next.visibility = View.VISIBLE
    }

    private fun showError(message: String?) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    /** The server took the answers: the decision card shows the outcome. */
    private fun showDecision() {
        card.visibility = View.GONE
        next.visibility = View.GONE
        error.visibility = View.GONE
        binding.root.visibility = View.VISIBLE
        binding.root.post(UiActionRunnable(this, 21))
    }

    /** Leaves the check; the content it covered now counts as acknowledged. */
    private fun close() {
        parentFragmentManager.setFragmentResult(RESULT, bundleOf("contentId" to viewModel.contentId))
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        const val TAG = "awarenessCheck"
        /** The fragment result that tells the content the check is done. */
        const val RESULT = "awarenessAcknowledged"

        /** Opens the check of [contentId] over the screen of [manager], unless it is open already. */
        @JvmStatic
        fun show(manager: FragmentManager, contentId: String?) {
            if (manager.findFragmentByTag(TAG) != null) return
            manager.beginTransaction().add(android.R.id.content, AwarenessFragment().apply { arguments = bundleOf("contentId" to contentId) }, TAG).commit()
        }
    }
}
