/*
 * Shows one event and lets the user act on it. Calling reload on the view model fills LiveData
 * that the observers turn into the header, location, attendees, like count and links, the HTML
 * body in a WebView, and the sentiment question with its options. Clicks pass likes, favourites,
 * RSVPs and sentiment answers to the view model, or open the people list or a link. Answers from
 * the app's event bus arrive through subscriptions kept in busEvents, which onDestroyView clears.
 * translate switches between the event's own language and the app's language, and keeps each
 * translation in a per-language cache.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.MixPanelTracker
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.zeus.content_detail.page.TranslationHelper
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import events.ContentPageEvent
import java.util.Locale
import org.json.JSONObject

/**
 * Shows one event; AppHelper.newEventDetailFragment passes the content id, title, site id and
 * where it was opened from as arguments.
 */
class EventDetailFragment : Fragment() {
    /** True while web video in the event's body plays full screen. */
    var isFullScreen = false

    /** Shows and hides the body's full-screen web video; back leaves full screen through it. */
    var mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        // Both are non-null only while a video is full screen.
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // A second full-screen request while one is showing is turned down by hiding the new
            // view at once.
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            customView = view
            customViewCallback = callback
            (activity?.window?.decorView as? ViewGroup)?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Read by onDestroyView, which leaves full screen before the view goes.
            isFullScreen = true
        }

        override fun onHideCustomView() {
            // Removes the video view from the decor view it was added to.
            customView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            customView = null
            // Tells the WebView that full screen has ended; the callback is cleared so it fires
            // only once.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            isFullScreen = false
        }
    }

    lateinit var binding: ZeusEventDetailBinding
    val viewModel: ZeusEventDetailViewModel by lazy { ViewModelProvider(this)[ZeusEventDetailViewModel::class.java] }
    /**
     * Only its contentId is set here; share and openPeople read it.
     */
    var content = ContentDetail()
    /**
     * Null until the event loads. Click handlers read it when clicked, and a null like state
     * counts as not liked, so a tap then sends like(true).
     */
    var contentDetail: ContentDetail.ContentDetailData? = null
    /**
     * The original text sits under the key "defaultKey", which translate sends to the server.
     */
    val bodyByLocale = HashMap<String?, String?>()
    val titleByLocale = HashMap<String?, String?>()
    val analyticsTracker: Lazy<ContentViewTracker> = lazy { ContentViewTracker() }
    /**
     * Translated titles, keyed by target language code; translationsDetail holds the bodies under
     * the same keys.
     */
    val translatedTitles = HashMap<String, String>()
    val translationsDetail = HashMap<String, String>()
    /** The app's language code. */
    var locale: String = Locale.getDefault().language
    /** The language the event is written in. */
    var translationLanguage: String? = null
    var showTranslation = false
    /**
     * When true, the next translate goes back to the event's own language.
     */
    var showTranslated = false
    /**
     * "en" while the event's language is unknown.
     */
    val defaultLang: String get() = translationLanguage ?: "en"
    var hasPendingUpdate = false
    var translationHelper: TranslationHelper? = TranslationHelper()
    /** The answer options of the sentiment question; a tap records the answer. */
    val sentimentOptionsListAdapter = app.adapters.MultiViewAdapter(object : com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
        // Only FeedbackModel items send a sentiment; other items are ignored.
        override fun onItemClick(item: Any?) {
            (item as? app.model.FeedbackModel)?.let { viewModel.sendSentiment(it.rating, it.feedback) }
        }
    })

    /** The device's language code ("en"), as the content's language is given. */
    fun getDeviceLocale(): String = Locale.getDefault().language

    /**
     * Returns the language fixed when the fragment was made, while getDeviceLocale reads it at
     * each call.
     */
    fun currentLangCode(): String = locale

    fun trackEvent(event: MixPanelEvents, shown: Boolean) {
        MixPanelTracker.track(event, JSONObject().put("contentId", content.contentId).put("shown", shown))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZeusEventDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same id goes to the screen and to the view model, which loads by it.
        val id = arguments?.getString("contentId")
        content.contentId = id
        viewModel.contentId = id
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(EventDetailFragmentLoadingObserver(this), 2))
        viewModel.detail.observe(viewLifecycleOwner, FunctionObserver(EventDetailFragmentContentDetailObserver(this), 3))
        viewModel.rsvpStatus.observe(viewLifecycleOwner, FunctionObserver(EventDetailFragmentRsvpStatusObserver(this), 4))
        viewModel.organizers.observe(viewLifecycleOwner, FunctionObserver(EventDetailFragmentOrganizersObserver(this), 8))
        // A second observer of detail. Both run on each value, and this one fills the header and
        // counts.
        viewModel.detail.observe(viewLifecycleOwner) {
            binding.content.header.title.text = it?.getTitle()
            // As on the sfcore event detail: where it is, and who attends.
            binding.content.location.text = it?.location ?: ""
            // Null names become empty entries: ["A", null] shows as "A, ".
            binding.content.attendees.text = it?.attendees.orEmpty().joinToString(", ") { person -> person.name ?: "" }
            updateCount(it?.getLikeCount() ?: 0)
            // The header's links: the site, the category and the author, each shown when the event has it.
            showLink(binding.content.header.site, it?.getSite()?.getName())
            showLink(binding.content.header.category, it?.category?.name)
            showLink(binding.content.header.author, it?.authoredBy?.name)
        }
        val openLink = EventDetailFragmentContentLinkHandler(this)
        // Each link is built from contentDetail when clicked, so nothing opens before the event
        // has loaded.
        binding.content.header.site.setOnClickListener { contentDetail?.getSite()?.let { openLink(links.ContentLinkData("site", it.getSiteId(), it.getName(), it.getName())) } }
        binding.content.header.category.setOnClickListener { contentDetail?.category?.let { openLink(links.ContentLinkData("category", it.id, it.name, it.name)) } }
        binding.content.header.author.setOnClickListener { contentDetail?.authoredBy?.let { openLink(links.ContentLinkData("people", it.peopleId, it.name, it.name, it.peopleId)) } }
        // Like, favourite and share of the engagement bar; the screen reacts to the bus's answers.
        binding.actions.toggleButton.setOnClickListener { viewModel.like(contentDetail?.getIsLiked() != true) }
        binding.engagementBar.favoriteButton.setOnClickListener { viewModel.favorite(contentDetail?.getIsFavorited() != true) }
        binding.engagementBar.shareButton.setOnClickListener { share() }
        // Each subscription goes into busEvents so that it ends with the view.
        val bus = bus.EventBus.getInstance().subject
        busEvents.add(bus.ofType(events.ButtonStateEvent::class.java).subscribe { EventDetailFragmentButtonStateHandler(this)(it) })
        busEvents.add(bus.ofType(app.core.ContentEvent::class.java).subscribe { EventDetailFragmentContentEventHandler(this)(it) })
        val onShare = EventDetailFragmentShareEventHandler(this)
        busEvents.add(bus.ofType(events.ContentShareEvent::class.java).subscribe { onShare(it) })
        binding.content.attendees.setOnClickListener { openPeople("attending") }
        binding.content.location.setOnClickListener { com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment.show(this, binding.content.location.text.toString()) }
        // The organisers frame may be absent, and then it gets no listener.
        binding.content.listOrganizers.listOrganizersFrameLayout?.setOnClickListener { openPeople("organizer") }
        // Set before any body loads, so full-screen video requests reach mWebChromeClient.
        binding.body.bodyWeb.webChromeClient = mWebChromeClient
        // No base URL; a null body loads an empty page.
        viewModel.bodyText.observe(viewLifecycleOwner) { binding.body.bodyWeb.loadDataWithBaseURL(null, it ?: "", "text/html", "utf-8", null) }
        // Null messages are ignored, and nothing shows once the fragment is detached.
        viewModel.error.observe(viewLifecycleOwner) { message -> if (message != null) context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() } }
        // As on the page detail: the question and its options from the event's sentiment configuration.
        viewModel.sentimentConfiguration.observe(viewLifecycleOwner) { config ->
            val scale = config?.questionScale ?: return@observe
            binding.sentiment.question.text = com.google.firebase.b_2.sentimentQuestionText(requireContext(), scale, config.customQuestion)
            sentimentOptionsListAdapter.setFeedbackItems(com.google.firebase.b_2.sentimentAnswerOptions(requireActivity(), scale, config.labels))
        }
        binding.sentiment.options.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.sentiment.options.adapter = sentimentOptionsListAdapter
        // RSVP answers go to the view model as "y", "n" and "m".
        binding.content.details.rsvpOptions.rsvpYesTextView.setOnClickListener { viewModel.rsvp("y") }
        binding.content.details.rsvpOptions.rsvpNoTextView.setOnClickListener { viewModel.rsvp("n") }
        binding.content.details.rsvpOptions.rsvpMaybeTextView.setOnClickListener { viewModel.rsvp("m") }
        // Called last, after every observer is attached, so the first values reach all of them.
        viewModel.reload(requireContext())
    }

    /** The app's event bus subscriptions of this screen's view. */
    private val busEvents = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroyView() {
        // Leaves full screen first, so the video view is taken off the decor view and the WebView
        // is told.
        if (isFullScreen) mWebChromeClient.onHideCustomView()
        // clear disposes the subscriptions but keeps busEvents usable for the next view.
        busEvents.clear()
        super.onDestroyView()
    }

    /** Shares the event through the app the user picks, and says so on the screen. */
    fun share() {
        // Title, a line break, then the base URL without its trailing slash plus "/event/" and the
        // id.
        val text = (contentDetail?.getTitle() ?: "") + "\n" + app.prefs.UserPrefs.getBaseUrl().trimEnd('/') + "/event/" + content.contentId
        startActivity(android.content.Intent.createChooser(android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text), null))
        // This screen's own ContentShareEvent subscription also receives this while its view
        // exists.
        bus.EventBus.getInstance().post(events.ContentShareEvent(content.contentId, com.oblalin.aurora.zeus.enums.ContentEnum.EVENT))
    }

    /** Records that a content was viewed. */
    class ContentViewTracker {
        /**
         * A null source becomes "platform" plus appState, so appState 2 gives "platform2".
         */
        fun trackContentView(appState: Int, siteId: String?, contentId: String?, type: String?, source: String?) =
            analytics.AnalyticsHelper.instance.trackContentOpen(contentId, type, source ?: "platform" + appState, siteId)
    }

    /** Shows the event in the user's language (translating title and body on the server), or back in its own. */
    fun translate() {
        // When the translation is showing, this goes back to the event's language; otherwise it
        // goes to the app's language.
        val target = if (showTranslated) defaultLang else currentLangCode()
        // A cached target is shown again without a server call; a missing body becomes "".
        if (translatedTitles.containsKey(target)) {
            EventDetailFragmentTranslationResultHandler(this, mapOf("targetLangCode" to target))(arrayListOf(translatedTitles[target]!!, translationsDetail[target] ?: ""))
            return
        }
        binding.progress.visibility = View.VISIBLE
        // Sends the original title and body, each "" when missing, as a list of two.
        viewModel.translate(listOf(titleByLocale["defaultKey"] ?: "", bodyByLocale["defaultKey"] ?: ""), target) { list ->
            EventDetailFragmentTranslationResultHandler(this, mapOf("targetLangCode" to target))(list)
        }
    }

    /** The people attending ([type] "attending") or organising ("organizer") the event, in its place; back returns here. */
    fun openPeople(type: String) {
        val people = AttendingOrganizerFragment()
        people.arguments = Bundle().apply { putString("contentId", content.contentId); putString("type", type) }
        // Replaces this fragment in the container it occupies; back pops "eventPeople" and brings
        // the event back.
        parentFragmentManager.beginTransaction().replace(id, people).addToBackStack("eventPeople").commit()
    }

    private fun showLink(view: android.widget.TextView, text: String?) {
        view.text = text
        // Null or blank text hides the link.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun showPostCount(count: Int) {
        binding.engagementBar.postCount.text = count.toString()
        binding.engagementBar.commentsLayout.visibility = View.VISIBLE
    }

    fun updateCount(count: Int) {
        binding.actions.countText.text = count.toString()
    }

    /** This event changed elsewhere: it is loaded again. */
    fun onContentPageEvent(event: ContentPageEvent) {
        // After detach there is no context, and the reload is skipped.
        context?.let { viewModel.reload(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): EventDetailFragment {
            val fragment = EventDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
