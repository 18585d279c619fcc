package com.oblalin.aurora.recognition_hub.dashboard.activity

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.oblalin.aurora.utility.attachment.upload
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
        /** The award post's options (delete), for its author or a manager. */
        lateinit var moreOptions: ImageView
    }
    class DetailViewModel : ViewModel() {
        val activityItem = MutableLiveData<ActivityItem?>()
        /** The peer award shown, as the server has it. */
        val peerAward = MutableLiveData<ActivityItem?>()
        val error = MutableLiveData<Throwable?>()

        val comments = MutableLiveData<ArrayList<CommentItem>>()
        /** Set once the server has deleted the award post. */
        val deleted = MutableLiveData<Boolean>()

        /** Deletes the award post [id], with its points or without them. */
        fun deleteAward(id: String, withPoints: Boolean) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.deleteActivity(id, withPoints)
                    deleted.postValue(true)
                } catch (e: Exception) {
                    error.postValue(e)
                }
            }
        }

        /** Posts a comment with its attachments; once stored it joins the comments shown. */
        fun postComment(id: String, message: String, attachments: ArrayList<Any>?, shown: ArrayList<CommentItem>) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                try {
                    val body = hashMapOf<String, Any?>("message" to message, "attachments" to attachments)
                    com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.postActivityComment(id, body).result?.let {
                        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                            shown.add(it)
                            comments.value = shown
                        }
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
    val viewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[DetailViewModel::class.java] }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(CheerLayout(ImageView(this), CustomTextView_Regular(this)))
        val swipe = layoutInflater.inflate(com.oblalin.aurora.R.layout.peer_award_detail_swipe, null) as com.oblalin.aurora.commons.views.PullRefreshLayout
        binding.swipeLayout = swipe
        binding.rootLayout = swipe.findViewById(com.oblalin.aurora.R.id.rootLayout)
        binding.commentLayout = CommentLayout(com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText(this), ImageView(this),
            android.widget.Button(this).apply { id = com.oblalin.aurora.R.id.postButton; setText(com.oblalin.aurora.R.string.post) },
            android.widget.LinearLayout(this).apply { orientation = android.widget.LinearLayout.VERTICAL })
        binding.awardText = android.widget.TextView(this)
        binding.messageText = android.widget.TextView(this)
        binding.dateText = android.widget.TextView(this)
        binding.moreOptions = ImageView(this).apply { setImageResource(android.R.drawable.ic_menu_more); visibility = android.view.View.GONE }
        binding.rootLayout.apply {
            addView(binding.moreOptions); addView(binding.awardText); addView(binding.messageText); addView(binding.dateText)
            addView(binding.cheerLayout.cheerImageView); addView(binding.cheerLayout.cheerCount)
            addView(binding.commentLayout.commentList)
            addView(binding.commentLayout.editText); addView(mentionList); addView(binding.commentLayout.attachmentIcon); addView(binding.commentLayout.postButton)
        }
        showMentions()
        binding.commentLayout.postButton.setOnClickListener(PeerAwardDetailClickListener(this, PeerAwardDetailClickListener.ACTION_POST_COMMENT))
        binding.commentLayout.attachmentIcon.setImageResource(android.R.drawable.ic_menu_add)
        binding.commentLayout.attachmentIcon.setOnClickListener(PeerAwardDetailClickListener(this, PeerAwardDetailClickListener.ACTION_SHOW_COMMENT_ATTACH))
        binding.cheerLayout.cheerImageView.setOnClickListener { viewModel.activityItem.value?.let { cheer(it, it.cheers?.cheered != true) } }
        setContentView(swipe)
        swipe.setOnRefreshListener(PeerAwardDetailRefreshListener(this))
        addObservers()
        intent.getStringExtra("peerAwardId")?.let { viewModel.getPeerAward(it, false) }
    }

    private val progressState = ProgressState()
    private val commentState = CommentState()
    val mAttachmentDialogHelper = lazy { com.oblalin.aurora.commons.utils.AttachmentDialogHelper(this) }

    /** The people matching the "@" word typed in the comment (the award's second text box: the secondary list). */
    val mentionViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.utility.mention.viewmodel.MentionViewModel::class.java] }
    val mentionList by lazy { android.widget.ListView(this).apply { id = com.oblalin.aurora.R.id.i43_mentionList; visibility = android.view.View.GONE } }

    /** "@" and letters in the comment list the people matching them; a pick puts the mention in the comment. */
    private fun showMentions() {
        val comment = postEditText as com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText
        comment.mentionListener = object : mention.MentionListener {
            override fun onMentionQuery(query: String?) {
                if (query.isNullOrEmpty()) mentionList.visibility = android.view.View.GONE else mentionViewModel.searchMentions(query, true)
            }
        }
        mentionViewModel.secondaryMentionListLiveData.observe(this) { found ->
            val people = found.orEmpty().filterIsInstance<com.oblalin.aurora.commons.model.people.PeopleItem>()
            mentionList.adapter = android.widget.ArrayAdapter(this, android.R.layout.simple_list_item_1, people.map { it.name.orEmpty() })
            mentionList.visibility = if (people.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            mentionList.setOnItemClickListener { _, _, position, _ ->
                comment.insertMention(people[position].peopleId, people[position].name.orEmpty(), app.theme.ThemeUtils.getBrandColor())
                mentionList.visibility = android.view.View.GONE
            }
        }
    }

    /** The comment field. */
    val postEditText: android.widget.EditText get() = binding.commentLayout.editText

    fun getProgressState(): ProgressState = progressState
    fun getCommentState(): CommentState = commentState

    /** Brings the comment field into view, ready to write. */
    fun showComments() {
        binding.commentLayout.editText.requestFocus()
    }

    /** The files picked for the comment, uploaded as they are picked. */
    val attachmentViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.utility.attachment.AttachmentViewModel::class.java] }
    private val picker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { attachmentViewModel.upload(this, it) }
    }

    /** An attachment option (0 photo, 1 video, 2 file): the system picker of that kind. */
    override fun onClickOfAttachmentOptionItem(option: Int) = picker.launch(android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
        .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType(when (option) { 0 -> "image/*"; 1 -> "video/*"; else -> "*/*" }))

    /** The award post's delete option: the sheet that deletes it with or without its points. */
    override fun showDeleteBottomSheet(position: Int, item: ActivityItem) =
        com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector.showAwardActionSheet(this, position, item, this)
    override fun onDeleteAwardPost(position: Int, item: ActivityItem, isComment: Boolean, withPoints: Boolean) {
        item.id?.let { viewModel.deleteAward(it, withPoints) }
    }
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
            progressState.attachments.clear()
        }
        // Each file uploaded goes with the comment being written.
        attachmentViewModel.uploadedFile.observe(this) { (file, _, _) -> progressState.attachments.add(file) }
        viewModel.error.observe(this) { if (it != null) showNetworkFailError(it) }
        // Deleted: the screen closes, telling the list that opened it.
        viewModel.deleted.observe(this) { if (it) PeerAwardDetailRunnable(this, 1).run() }
    }

    /** Shows the award, its recipients, its message and date and the cheer state of the item held by the view model. */
    fun refreshUi() {
        val item = viewModel.activityItem.value
        binding.awardText.text = listOfNotNull(item?.award?.awardName, item?.recipients?.joinToString { it.name ?: "" }).joinToString("\n")
        binding.messageText.text = item?.message ?: ""
        binding.dateText.text = com.oblalin.aurora.zeus.utils.AppUtils.formatDate(item?.createdAt)
        val count = viewModel.activityItem.value?.cheers?.count ?: 0
        binding.cheerLayout.cheerCount.text = count.toString()
        // The options show to the award's author and to a manager.
        binding.moreOptions.visibility = if (item != null && canManage(item)) android.view.View.VISIBLE else android.view.View.GONE
        item?.let { binding.moreOptions.setOnClickListener(app.recognition.adapters.ActivityCheerClickListener(this, it, optionsHolder)) }
    }

    /** The award's author or an app manager may delete the post. */
    private fun canManage(item: ActivityItem) =
        item.authoredBy?.peopleId?.let { it == session.UserSession.getPeopleId() } == true || config.AppConfig.isAppManager()

    /** The award's row holder (its cheer views) that its options listener reports through. */
    private val optionsHolder by lazy {
        app.recognition.adapters.ActivityViewHolder(object : app.binding.recognition.ItemActivityBinding(null, binding.rootLayout, 0,
            binding.cheerLayout.cheerCount, binding.cheerLayout.cheerImageView) {
            override fun executeBindings() {}
            override fun hasPendingBindings() = false
            override fun invalidateAll() {}
            override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
            override fun setVariable(variableId: Int, variable: Any?) = false
        })
    }

    override fun cheer(item: ActivityItem, cheer: Boolean) { viewModel.activityItem.value = item; item.id?.let { viewModel.cheer(it) } }
    /** The award post's options sheet: its delete row. */
    override fun onClickMoreOption(item: ActivityItem, position: Int) {
        val sheet = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        val delete = android.widget.TextView(this).apply { setText(com.oblalin.aurora.R.string.delete); setPadding(48, 48, 48, 48) }
        val shownAt = intent.getIntExtra("position", 0)
        delete.setOnClickListener(com.oblalin.aurora.commons.utils.AwardOptionClickListener(canManage(item), this, shownAt, item, this, sheet,
            object : com.oblalin.aurora.commons.model.feed.ReplyOptionAction {
                override fun deleteReply(position: Int) = onDeleteAwardPost(position, item, true)
                override fun reportPost(position: Int) {}
            }))
        sheet.setContentView(delete)
        sheet.show()
    }
    override fun commentLikeClick(item: CommentItem, position: Int) {}
    override fun showMoreOptions(item: CommentItem, position: Int, fromDetail: Boolean) {}
}
