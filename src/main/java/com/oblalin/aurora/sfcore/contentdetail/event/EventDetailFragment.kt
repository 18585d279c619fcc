package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapters.MultiViewAdapter
import app.eventbus.LaunchpadEventBus
import com.oblalin.aurora.zeus.content_detail.awareness.AwarenessFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import event.ContentSelectedEvent
import kotlinx.coroutines.launch

/**
 * Shows one event (sfcore); DetailActivity_All passes the content id, title, site id and where it
 * was opened from as arguments.
 */
class EventDetailFragment : Fragment() {
    /** True while web video in the event's body plays full screen. */
    var isFullScreen = false

    /** Shows and hides the body's full-screen web video; back leaves full screen through it. */
    var mWebChromeClient: WebChromeClient = com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment.FullScreenChromeClient(this) { isFullScreen = it }

    lateinit var binding: EventDetailBinding
    val viewModel: EventViewModel by lazy { ViewModelProvider(this)[EventViewModel::class.java] }
    private val awareness: AwarenessViewModel by lazy { ViewModelProvider(this)[AwarenessViewModel::class.java] }
    var content = ContentDetail()
    /** The answer options of the sentiment question; a tap records the answer. */
    val sentimentOptionsListAdapter = MultiViewAdapter(object : com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
        override fun onItemClick(item: Any?) {
            (item as? app.model.FeedbackModel)?.let { viewModel.sendSentiment(it.rating, it.feedback) }
        }
    })
    /** Relays the link sheet of embedded images. */
    val webViewLoader: LaunchpadEventBus = LaunchpadEventBus.getInstance()

    fun awarenessViewModel(): AwarenessViewModel = awareness

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = arguments?.getString("contentId")
        content.contentId = id
        viewModel.contentId = id
        awareness.contentId = id
        observeRsvpPadding()
        viewModel.acknowledgementStatus.observe(viewLifecycleOwner, Observer { status -> awareness.isAwarenessCheckEnabled.value = status == 0; AwarenessCheckShowObserver(this)(true) })
        // The awareness check opens over the event once it is loaded and asks for one; done, the event counts as acknowledged.
        viewModel.isLoaded.observe(viewLifecycleOwner, Observer(AwarenessCheckShowObserver(this)))
        awareness.isAwarenessCheckEnabled.observe(viewLifecycleOwner, Observer(AwarenessCheckResumeObserver(this)))
        awareness.isShown.observe(viewLifecycleOwner) { if (it == true) AwarenessFragment.show(parentFragmentManager, id) }
        parentFragmentManager.setFragmentResultListener(AwarenessFragment.RESULT, viewLifecycleOwner) { _, _ -> awareness.isShown.value = false; viewModel.acknowledgementStatus.value = 1 }
        viewModel.questionText.observe(viewLifecycleOwner) { binding.feedback.sentiment.question.text = it }
        viewModel.sentimentQuestion.observe(viewLifecycleOwner, Observer(SentimentQuestionObserver(this)))
        viewModel.sentimentAnswered.observe(viewLifecycleOwner, Observer(AnswerEnabledObserver(this)))
        binding.feedback.sentiment.options.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.feedback.sentiment.options.adapter = sentimentOptionsListAdapter
        viewModel.body.observe(viewLifecycleOwner) { binding.eventContent.body.loadDataWithBaseURL(null, it ?: "", "text/html", "utf-8", null) }
        viewModel.location.observe(viewLifecycleOwner) { binding.eventContent.location.text = it }
        binding.eventContent.location.setOnClickListener { EventLocationFragment.show(this, binding.eventContent.location.text.toString()) }
        // A tap on an image of the body reports its URL through the "Android" object, as on the page detail.
        binding.eventContent.body.settings.javaScriptEnabled = true
        binding.eventContent.body.webChromeClient = mWebChromeClient
        binding.eventContent.body.addJavascriptInterface(com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment.ImageTapBridge(EmbeddedImageClickObserver(this)), "Android")
        binding.eventContent.body.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                view?.evaluateJavascript(com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment.IMAGE_TAP_SCRIPT, null)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { if (it != null) showError() }
        // The like of the footer: a tap likes or unlikes on the server; the icon and count follow through the app's event bus.
        viewModel.likeCount.observe(viewLifecycleOwner) { updateCount(it) }
        binding.footer.toggleIcon.setOnClickListener { viewModel.like(!viewModel.isLiked) }
        val bus = bus.EventBus.getInstance().subject
        busEvents.add(bus.ofType(events.ContentToggleEvent::class.java).subscribe { ContentToggleHandler(this)(it) })
        busEvents.add(bus.ofType(ContentSelectedEvent::class.java).subscribe { ContentSelectedHandler(this)(it) })
        binding.eventContent.rsvpSection.rsvpButtons.rsvpYesTextView.setOnClickListener { viewModel.rsvp("yes") }
        binding.eventContent.rsvpSection.rsvpButtons.rsvpNoTextView.setOnClickListener { viewModel.rsvp("no") }
        binding.eventContent.rsvpSection.rsvpButtons.rsvpMaybeTextView.setOnClickListener { viewModel.rsvp("maybe") }
        viewLifecycleOwner.lifecycleScope.launch { collectExpertise() }
        viewLifecycleOwner.lifecycleScope.launch { collectRsvp() }
        viewLifecycleOwner.lifecycleScope.launch { collectEvents() }
        showLoader()
        viewModel.load()
    }

    /** The app's event bus subscriptions of this screen's view. */
    private val busEvents = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroyView() {
        busEvents.clear()
        super.onDestroyView()
    }

    /** Shows the loaded event. */
    fun showEvent(detail: ContentDetail) {
        detail.contentId = detail.contentId ?: content.contentId
        content = detail
        binding.eventContent.title.text = detail.title
        hideLoader()
    }

    fun showAttendees(names: List<String>) {
        binding.eventContent.attendees.text = names.joinToString(", ")
    }

    /** A like of this event changed elsewhere: the like count follows. */
    fun onContentSelected(event: ContentSelectedEvent) {
        val count = binding.footer.countText.text.toString().toIntOrNull() ?: 0
        updateCount(if (event.liked == true) count + 1 else maxOf(0, count - 1))
    }

    fun updateCount(count: Int) {
        binding.footer.countText.text = count.toString()
    }

    fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    fun showError() {
        hideLoader()
        context?.let { Toast.makeText(it, viewModel.error.value ?: "", Toast.LENGTH_SHORT).show() }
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
