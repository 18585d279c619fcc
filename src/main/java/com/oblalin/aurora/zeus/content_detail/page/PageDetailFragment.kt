package com.oblalin.aurora.zeus.content_detail.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapters.MultiViewAdapter
import app.eventbus.LaunchpadEventBus
import com.oblalin.aurora.zeus.content_detail.awareness.AwarenessFragment
import com.oblalin.aurora.zeus.content_detail.event.FunctionObserver
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import java.util.Locale
import kotlinx.coroutines.launch

/** Detail of a page (zeus); its content id, type and title come in the arguments. */
open class PageDetailFragment : Fragment() {
    /** True while web video in the page's body plays full screen. */
    var isFullScreen = false

    /** Shows and hides the body's full-screen web video; back leaves full screen through it. */
    var mWebChromeClient: WebChromeClient = FullScreenChromeClient(this) { isFullScreen = it }

    lateinit var binding: PageDetailBinding
    val viewModel: PageDetailViewModel by lazy { ViewModelProvider(this)[PageDetailViewModel::class.java] }
    var contentDetail = ContentDetail()
    val translatedTitles = HashMap<String, String>()
    val translatedSubtitles = HashMap<String, String>()
    var showingTranslation = false
    /** Language of the content as written. */
    var contentLangCode: String = "en"
    var jsEvaluated = false
    var translationHelper: TranslationHelper? = TranslationHelper()
    var albumAdapter: AlbumAdapter? = null
    /** The answer options of the sentiment question; a tap records the answer. */
    val sentimentOptionsListAdapter = MultiViewAdapter(object : com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
        override fun onItemClick(item: Any?) {
            (item as? app.model.FeedbackModel)?.let { viewModel.sendSentiment(it.rating, it.feedback) }
        }
    })
    val launchpadEventBus: LaunchpadEventBus = LaunchpadEventBus.getInstance()
    private val awareness = AwarenessController { contentDetail.contentId }

    fun awarenessController(): AwarenessController = awareness

    /** The user's language. */
    fun userLangCode(): String = Locale.getDefault().language

    fun getErrorMessage(throwable: Throwable): String = throwable.message ?: throwable.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = arguments?.getString("contentId") ?: currentContentId
        currentContentId = id
        contentDetail.contentId = id
        viewModel.contentId = id
        viewModel.bodyText.observe(viewLifecycleOwner) { body ->
            binding.content.translationSection.webView.loadDataWithBaseURL(null, body ?: "", "text/html", "utf-8", null)
        }
        // The loaded page tells whether it asks for an awareness check; the check opens over it, and done, the page counts as acknowledged.
        viewModel.isPageReady.observe(viewLifecycleOwner) { awareness.enabled = viewModel.needsAwarenessCheck; awareness.isReady.value = it }
        awareness.isShown.observe(viewLifecycleOwner) { if (it == true) AwarenessFragment.show(parentFragmentManager, id) }
        parentFragmentManager.setFragmentResultListener(AwarenessFragment.RESULT, viewLifecycleOwner) { _, _ -> awareness.enabled = false; awareness.isShown.value = false }
        viewModel.isPageReady.observe(viewLifecycleOwner, FunctionObserver(AddObserversAwarenessObserver(this), 0))
        awareness.isReady.observe(viewLifecycleOwner, FunctionObserver(AddObserversVisibilityObserver(this), 1))
        viewModel.sentimentConfiguration.observe(viewLifecycleOwner, FunctionObserver(AddObserversSentimentObserver(this), 3))
        viewModel.sentimentQuestion.observe(viewLifecycleOwner) { binding.sentimentQuestion.text = it }
        viewModel.coverPhoto.observe(viewLifecycleOwner, FunctionObserver(PageDetailFragmentCoverPhotoObserver(this), 4))
        viewModel.sourceUrl.observe(viewLifecycleOwner, FunctionObserver(PageDetailFragmentSourceUrlObserver(this), 5))
        binding.sentimentOptions.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.sentimentOptions.adapter = sentimentOptionsListAdapter
        viewLifecycleOwner.lifecycleScope.launch { OnViewCreatedPaddingSetup(this@PageDetailFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { OnViewCreatedPageEventsCollector(this@PageDetailFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { OnViewCreatedPageStateCollector(this@PageDetailFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.detailFlow.collect(PageDetailCollector(this@PageDetailFragment, 2)) }
        binding.content.translationSection.toggleLabel.setOnClickListener { handleTranslation() }
        // Like and share: a tap likes or unlikes on the server; a share goes out through the app the user picks, and the banner says so.
        viewModel.likeState.observe(viewLifecycleOwner) { (liked, count) ->
            binding.likeButton.tag = if (liked) "likedAdded" else "likedempty"
            binding.likeButton.setImageResource(if (liked) com.oblalin.aurora.R.drawable.ic_like_24px else com.oblalin.aurora.R.drawable.ic_empty_like)
            binding.likeCount.text = count.toString()
        }
        binding.likeButton.setOnClickListener { viewModel.like(viewModel.likeState.value?.first != true) }
        binding.shareButton.setOnClickListener { share() }
        // One handler for all share events, so a new share cancels the earlier banner's hide timer.
        val onShare = PageDetailFragmentShareEventHandler(this)
        busEvents.add(bus.EventBus.getInstance().subject.ofType(events.ContentShareEvent::class.java).subscribe { onShare(it) })
        // A tap on an image of the body reports its URL through the "Android" object: the image opens (or its link).
        val webView = binding.content.translationSection.webView
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = mWebChromeClient
        webView.addJavascriptInterface(ImageTapBridge(PageDetailFragmentImageTapHandler(this)), "Android")
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                AddObserversJsEvaluator(this@PageDetailFragment)(IMAGE_TAP_SCRIPT)
            }
        }
        viewModel.reload()
    }

    /** The app's event bus subscriptions of this screen's view. */
    private val busEvents = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroyView() {
        busEvents.clear()
        super.onDestroyView()
    }

    /** Shares the page, blog or album through the app the user picks, and says so on the screen. */
    fun share() {
        val type = when (contentDetail.type?.lowercase(Locale.ROOT)) {
            "album" -> com.oblalin.aurora.zeus.enums.ContentEnum.ALBUM
            "blog", "blog_post", "blogpost" -> com.oblalin.aurora.zeus.enums.ContentEnum.BLOG
            else -> com.oblalin.aurora.zeus.enums.ContentEnum.PAGE
        }
        val text = (contentDetail.title ?: "") + "\n" + app.prefs.UserPrefs.getBaseUrl().trimEnd('/') + "/page/" + contentDetail.contentId
        startActivity(android.content.Intent.createChooser(android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text), null))
        bus.EventBus.getInstance().post(events.ContentShareEvent(contentDetail.contentId, type))
    }

    /** The body's "Android" object; JavaScript calls it on its own thread, so the tap is handled on the main thread. */
    class ImageTapBridge(private val onTap: (String?) -> Unit) {
        private val main = android.os.Handler(android.os.Looper.getMainLooper())

        @android.webkit.JavascriptInterface
        fun onImageClick(url: String?) {
            main.post { onTap(url) }
        }
    }

    /** Puts the body's web video full screen over the fragment's window and takes it down again; tells the fragment each change. */
    class FullScreenChromeClient(private val fragment: Fragment, private val onFullScreen: (Boolean) -> Unit) : WebChromeClient() {
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            customView = view
            customViewCallback = callback
            view?.let { (fragment.activity?.window?.decorView as? ViewGroup)?.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
            onFullScreen(true)
        }

        override fun onHideCustomView() {
            customView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            customView = null
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            onFullScreen(false)
        }
    }

    /** Shows the content in the user's language (translated on the server), or back in its own. */
    fun handleTranslation() {
        val target = if (showingTranslation) contentLangCode else userLangCode()
        val params = mapOf("targetLangCode" to target)
        if (translatedTitles.containsKey(target)) {
            HandleTranslationSuccessCallback(this, params)(arrayListOf(translatedTitles[target]!!, translatedSubtitles[target] ?: ""))
            return
        }
        showLoader()
        viewModel.translate(listOf(contentDetail.title ?: "", viewModel.bodyText.value ?: ""), target,
            HandleTranslationSuccessCallback(this, params), HandleTranslationErrorCallback(this))
    }

    /** Shows the loaded content: title, language, album. */
    fun showContent(detail: ContentDetail) {
        detail.contentId = detail.contentId ?: contentDetail.contentId
        contentDetail = detail
        contentLangCode = detail.language ?: contentLangCode
        binding.title.text = detail.title
        if (!showingTranslation) {
            // The content's own language maps to the text as written, so going back needs no server call.
            translatedTitles[contentLangCode] = detail.title ?: ""
            translatedSubtitles[contentLangCode] = viewModel.bodyText.value ?: ""
            // Translation is offered when the content is written in another language than the user's.
            if (contentLangCode != userLangCode()) binding.content.translationSection.toggleLabel.setText(com.oblalin.aurora.R.string.see_translation)
        }
        if (viewModel.albums.isNotEmpty()) {
            // A tap on a photo or video opens the album viewer at that item.
            albumAdapter = AlbumAdapter(viewModel.albums) { item ->
                startActivity(android.content.Intent(requireContext(), com.oblalin.aurora.zeus.album.view.AlbumViewerActivity::class.java)
                    .putExtra("contentId", contentDetail.contentId).putExtra("mediaid", item.fileId))
            }
            binding.albumList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            binding.albumList.adapter = albumAdapter
        }
    }

    fun refreshData() = viewModel.reload()

    fun showLoader() {
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loadingIndicator.visibility = View.GONE
    }

    fun showError(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /** Shows album item [position] (1-based page number), staying inside the album. */
    fun showAlbumItem(position: Int) {
        if (position < 1 || position > viewModel.albums.size) return
        binding.pagerLayout.pageNumber.text = position.toString()
        viewModel.currentPosition.value = position - 1
    }

    companion object {
        /** Id of the page whose detail is open. */
        @JvmField
        var currentContentId: String = ""

        /** Makes each image of the loaded body report its tap with its URL. */
        const val IMAGE_TAP_SCRIPT = "document.querySelectorAll('img').forEach(function(i){i.onclick=function(){Android.onImageClick(i.src)}})"
    }
}
