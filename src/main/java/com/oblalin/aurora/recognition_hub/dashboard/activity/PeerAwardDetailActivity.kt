package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.base.BaseActivity
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular

/** Detail of a peer award; the award comes in the "peerAwardId" extra. */
class PeerAwardDetailActivity : BaseActivity(), IActivityListCallback,
    com.oblalin.aurora.commons.callback.IAwardPostClickCallback, com.oblalin.aurora.commons.callback.IAttachmentDialogCallback {
    /** The comment field, its attachment icon, the button that posts it, and the comments posted. */
    class CommentLayout(val editText: android.widget.EditText, val attachmentIcon: ImageView, val postButton: android.widget.Button,
                        val commentList: android.widget.LinearLayout)
    /** The attachments picked for the comment being written. */
    class ProgressState(val attachments: ArrayList<Any> = ArrayList(), val attachedList: ArrayList<Any>? = ArrayList())
    /** The comments shown under the award. */
    class CommentState(val comments: ArrayList<CommentItem> = ArrayList())
    class CheerLayout(val cheerImageView: ImageView, val cheerCount: CustomTextView_Regular)
    class Binding(val cheerLayout: CheerLayout) {
        lateinit var swipeLayout: com.oblalin.aurora.commons.views.PullRefreshLayout
        lateinit var rootLayout: android.widget.LinearLayout
        lateinit var commentLayout: CommentLayout
        /** The award given and its recipients, the message given with it and the day it was given. */
        lateinit var awardText: android.widget.TextView
        lateinit var messageText: android.widget.TextView
        lateinit var dateText: android.widget.TextView
    }
    class DetailViewModel : ViewModel() {
        val activityItem = MutableLiveData<ActivityItem?>()
        /** The peer award shown, as the server has it. */
        val peerAward = MutableLiveData<ActivityItem?>()
        val error = MutableLiveData<Throwable?>()

        val comments = MutableLiveData<ArrayList<CommentItem>>()

        /** Posts a comment with its attachments; once stored it joins the comments shown. */
        fun postComment(id: String, message: String, attachments: ArrayList<Any>?, shown: ArrayList<CommentItem>) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    val body = hashMapOf<String, Any?>("message" to message, "attachments" to attachments)
                    com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.postActivityComment(id, body).result?.let {
                        shown.add(it)
                        comments.postValue(shown)
                    }
                } catch (e: Exception) {
                    error.postValue(e)
                }
            }
        }

        /** Cheers the peer award [id] (or takes the cheer back, when cheered already); the server's answer is shown. */
        fun cheer(id: String) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    peerAward.postValue(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.cheerActivity(id).result)
                } catch (e: Exception) {
                    error.postValue(e)
                }
            }
        }

        /** Loads the peer award by id; refresh marks a pull-to-refresh (the shown award stays until the answer). */
        fun getPeerAward(id: String, refresh: Boolean) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    peerAward.postValue(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.getActivity(id).result)
                } catch (e: Exception) {
                    error.postValue(e)
                }
            }
        }
    }

    lateinit var binding: Binding
    val viewModel = DetailViewModel()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(CheerLayout(ImageView(this), CustomTextView_Regular(this)))
        val swipe = layoutInflater.inflate(com.oblalin.aurora.R.layout.peer_award_detail_swipe, null) as com.oblalin.aurora.commons.views.PullRefreshLayout
        binding.swipeLayout = swipe
        binding.rootLayout = swipe.findViewById(com.oblalin.aurora.R.id.rootLayout)
        binding.commentLayout = CommentLayout(android.widget.EditText(this), ImageView(this),
            android.widget.Button(this).apply { id = com.oblalin.aurora.R.id.postButton; setText(com.oblalin.aurora.R.string.post) },
            android.widget.LinearLayout(this).apply { orientation = android.widget.LinearLayout.VERTICAL })
        binding.awardText = android.widget.TextView(this)
        binding.messageText = android.widget.TextView(this)
        binding.dateText = android.widget.TextView(this)
        binding.rootLayout.apply {
            addView(binding.awardText); addView(binding.messageText); addView(binding.dateText)
            addView(binding.cheerLayout.cheerImageView); addView(binding.cheerLayout.cheerCount)
            addView(binding.commentLayout.commentList)
            addView(binding.commentLayout.editText); addView(binding.commentLayout.attachmentIcon); addView(binding.commentLayout.postButton)
        }
        binding.commentLayout.postButton.setOnClickListener(PeerAwardDetailClickListener(this, PeerAwardDetailClickListener.ACTION_POST_COMMENT))
        binding.cheerLayout.cheerImageView.setOnClickListener { viewModel.activityItem.value?.let { cheer(it, it.cheers?.cheered != true) } }
        setContentView(swipe)
        swipe.setOnRefreshListener(PeerAwardDetailRefreshListener(this))
        addObservers()
        intent.getStringExtra("peerAwardId")?.let { viewModel.getPeerAward(it, false) }
    }

    private val progressState = ProgressState()
    private val commentState = CommentState()
    val mAttachmentDialogHelper = lazy { com.oblalin.aurora.commons.utils.AttachmentDialogHelper(this) }

    /** The comment field. */
    val postEditText: android.widget.EditText get() = binding.commentLayout.editText

    fun getProgressState(): ProgressState = progressState
    fun getCommentState(): CommentState = commentState

    /** Brings the comment field into view, ready to write. */
    fun showComments() {
        binding.commentLayout.editText.requestFocus()
    }

    override fun onClickOfAttachmentOptionItem(option: Int) {
        progressState.attachedList?.add(option)
    }

    /** The award post's delete option: the sheet that deletes it with or without its points. */
    override fun showDeleteBottomSheet(position: Int, item: ActivityItem) =
        com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector.showAwardActionSheet(this, position, item, this)
    override fun onDeleteAwardPost(position: Int, item: ActivityItem, isComment: Boolean) {}
    override fun onReplyOptionSelected(selectedPosition: Int, replyOptionAction: com.oblalin.aurora.commons.model.feed.ReplyOptionAction?) {}
    override fun markCommentAsAnnouncement(selectedPosition: Int, context: android.content.Context, isUnmark: Boolean, activityItem: ActivityItem?) {}
    override fun markAnnouncement(selectedPosition: Int, context: android.content.Context, isUnmark: Boolean, isPublishDirectly: Boolean, activityItem: ActivityItem?) {}

    /** The view model, for the listeners of this screen. */
    @JvmName("viewModelOf")
    fun getViewModel(): DetailViewModel = viewModel

    /** The loaded award is shown with its cheers, and each comment once stored; a failed load shows the error. */
    fun addObservers() {
        viewModel.peerAward.observe(this) { viewModel.activityItem.value = it; refreshUi() }
        viewModel.comments.observe(this) { shown ->
            binding.commentLayout.commentList.removeAllViews()
            shown.forEach { comment -> binding.commentLayout.commentList.addView(android.widget.TextView(this).apply { text = comment.message }) }
            postEditText.setText("")
        }
        viewModel.error.observe(this) { if (it != null) showNetworkFailError(it) }
    }

    /** Shows the award, its recipients, its message and date and the cheer state of the item held by the view model. */
    fun refreshUi() {
        val item = viewModel.activityItem.value
        binding.awardText.text = listOfNotNull(item?.award?.awardName, item?.recipients?.joinToString { it.name ?: "" }).joinToString("\n")
        binding.messageText.text = item?.message ?: ""
        binding.dateText.text = com.oblalin.aurora.zeus.utils.AppUtils.formatDate(item?.createdAt)
        val count = viewModel.activityItem.value?.cheers?.count ?: 0
        binding.cheerLayout.cheerCount.text = count.toString()
    }

    override fun cheer(item: ActivityItem, cheer: Boolean) { viewModel.activityItem.value = item; item.id?.let { viewModel.cheer(it) } }
    override fun onClickMoreOption(item: ActivityItem, position: Int) {}
    override fun commentLikeClick(item: CommentItem, position: Int) {}
    override fun showMoreOptions(item: CommentItem, position: Int, fromDetail: Boolean) {}
}
