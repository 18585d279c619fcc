package com.oblalin.aurora.recognition_hub.dashboard.activity.recognition

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition.RecognitionGivePeerToPeerAwardFragment
import com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search.SelectSiteFragment
import extensions.addFragmentToContainer
import extensions.removeFragmentByTag
import feed.selection.FeedSelectionFragment
import com.oblalin.aurora.utility.attachment.upload
import people.Member

/**
 * Gives a peer-to-peer award: hosts RecognitionGivePeerToPeerAwardFragment with the extras it was started with, and
 * the pickers of where the award is shared (the feed type, then a site), as the give-award flow hosts them, and the
 * attachment options (the option picked is kept with the award's attachments, as the award detail keeps its own).
 */
class GivePeerToPeerAwardActivity : AppCompatActivity(), IGiveRecognitionHubAwardListener, IFeedSelectionTypeCallback,
    com.oblalin.aurora.commons.callback.IAttachmentDialogCallback {

    private var containerId = View.NO_ID
    private val recognitionViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        containerId = container.id
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = RecognitionGivePeerToPeerAwardFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
        // The award given, the flow closes.
        recognitionViewModel.resultEvent.observe(this) { if (it) { setResult(RESULT_OK); finish() } }
    }

    /** The toolbar's back arrow: leaves the flow as the system back does. */
    override fun onBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** The feed type of the share in feed: the home feed or a site's feed. */
    override fun openShareInFeedFlow() {
        val feedSelectionFragment = FeedSelectionFragment()
        feedSelectionFragment.arguments = Bundle().apply {
            putString("siteId", recognitionViewModel.siteId)
            putString("sitename", recognitionViewModel.siteName)
        }
        addFragmentToContainer(feedSelectionFragment, containerId, "recognition_share_feed_type")
    }

    override fun openSiteSelectionScreen(type: FeedType?) =
        addFragmentToContainer(SelectSiteFragment.newInstance(recognitionViewModel.siteId, recognitionViewModel.siteName), containerId, "recognition_site_search")

    /** The site chosen is kept for the award and shown once the pickers are gone. */
    override fun onClickOnDone(type: FeedType?) {
        recognitionViewModel.siteId = type?.siteId
        recognitionViewModel.siteName = type?.siteName
        removeFragmentByTag("recognition_share_feed_type")
        removeFragmentByTag("recognition_site_search")
        supportFragmentManager.fragments.filterIsInstance<RecognitionGivePeerToPeerAwardFragment>().firstOrNull()?.showFeedType()
    }

    /** The file the system picker gave: uploaded for the award. */
    private val picker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@registerForActivityResult
        supportFragmentManager.fragments.filterIsInstance<RecognitionGivePeerToPeerAwardFragment>().firstOrNull()?.attachmentViewModel?.let {
            it.upload(this, uri)
        }
    }

    /** An attachment option (0 photo, 1 video, 2 file): the system picker of that kind. */
    override fun onClickOfAttachmentOptionItem(option: Int) = picker.launch(android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
        .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType(when (option) { 0 -> "image/*"; 1 -> "video/*"; else -> "*/*" }))

    // The steps of the give-award flow (people, values, expertise, points) are on this one screen.
    override fun discardAwardPost() = finish()
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<Member>) {}
    override fun openCompanyValueScreenOrSkipThis(isBackNavigation: Boolean, suggestedValue: ArrayList<Member>, selectedUserList: ArrayList<Member>) {}
    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<Member>, isBackNavigation: Boolean) {}
    /** The points step: the reward point tiles over the award. */
    override fun openRewardPointScreen(selectedItem: ArrayList<Member>, showBackButton: Boolean) =
        addFragmentToContainer(com.oblalin.aurora.recognition_hub.reward.AttachRewardPointFragment(), containerId, "recognition_reward_points")
    override fun setTitle(title: String) = super.setTitle(title)
    override fun onClickOfEditAward() {}
    override fun onClickOfBtnNextOfDetailScreen(forIncomingAward: Boolean) {}
    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, personalizeAward: Boolean) = finish()
    override fun closeScreen() = finish()
}
