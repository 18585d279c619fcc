/*
 * Row holder for an answer that keeps its binding and the services needed to act on it. toggleVote
 * flips the answer's vote locally first: the model's flag and count, the icon and the count label
 * all change before the view model is asked to send the vote. Offline, nothing changes and an
 * error key is posted instead.
 */
package questions.detail.adapter

import com.oblalin.aurora.R
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.AnswerItemBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.ViewUtils
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.sfcore.questions.questionDetail.viewModel.QuestionDetailViewModel
import com.oblalin.aurora.sfcore.utils.LinksClickInterface
import app.ui.getDrawableCompat
import extensions.hide
import extensions.show
import theme.ThemeColors

class AnswerViewHolder(
    val binding: AnswerItemBinding,
    val picasso: Picasso,
    val quesDetailViewModel: QuestionDetailViewModel,
    val linksClickInterface: LinksClickInterface,
    val itemClickCallback: IQuestionDetailPageCallback,
    val imagesClickCallback: ImagesClickCallback,
    val context: Context
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A null answer counts as not voted with zero votes, so the row still switches to the voted
     * look with count 1, while the writes to the null answer are skipped.
     */
    fun toggleVote(response: QuestionDetailResponse) {
        val isNetworkConnected = CommonUtils.isNetworkConnected()
        if (isNetworkConnected) {
            val isVoted = response.answer?.isVoted ?: false
            response.answer?.isVoted = !isVoted
            if(!isVoted){
                binding.answerContent.sourceHolder.voteIcon.setImageDrawable(context.getDrawableCompat(R.drawable.ic_vote_up))
                ViewUtils.setImageTint(binding.answerContent.sourceHolder.voteIcon, ThemeColors.primaryColor())
            }
            else{
                binding.answerContent.sourceHolder.voteIcon.setImageDrawable(context.getDrawableCompat(R.drawable.ic_vote))
                ViewUtils.setImageTint(binding.answerContent.sourceHolder.voteIcon, ContextCompat.getColor(context,R.color.co_text_tertiary))
            }
            // The count follows the old flag: not voted with 5 gives 6, voted with 5 gives 4, and
            // voted with 0 stays 0 because of the guard below.
            var voteCount = response.answer?.voteCount ?: 0
            if (!isVoted) {
                voteCount += 1
            } else {
                if (voteCount > 0)
                    voteCount -= 1
            }
            response.answer?.voteCount = voteCount
            // At zero the label is hidden, but its text is still set to "0".
            if (voteCount > 0)
                binding.answerContent.sourceHolder.voteCount.show()
            else
                binding.answerContent.sourceHolder.voteCount.hide()
            binding.answerContent.sourceHolder.voteCount.text = voteCount.toString()
            // Called after the model is updated, so the answer passed here already carries the new
            // flag and count.
            quesDetailViewModel.callVoteApi(response.answer, false)
        } else {
            // Nothing local changes on this path; observers of errorMessage get the key, posted
            // through postValue.
            quesDetailViewModel.errorMessage.postValue("ERROR_INTERNETCONNECTION")
        }
    }
}
