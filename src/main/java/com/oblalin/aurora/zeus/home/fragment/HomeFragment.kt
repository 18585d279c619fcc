package com.oblalin.aurora.zeus.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.EventBus
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.home.viewmodel.HomeViewModel
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard
import com.oblalin.aurora.zeus.modelnew.home.CarouselItem
import content.ContentItem
import events.ButtonStateEvent
import events.CampaignSharedEvent
import events.ContentStatusEvent
import events.FavouriteEvent
import events.ReadUnreadEvent
import events.ShareEvent
import io.reactivex.disposables.CompositeDisposable

/** The zeus home dashboard: the tiles loaded from the server (a pull reloads them), kept current by the app's events; the unread alerts load with it. */
open class HomeFragment : Fragment() {
    val viewModel: HomeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    var sourceId: String? = null
    val shareRequestCode = 1001
    val contentAdapter: RecyclerView.Adapter<*> by lazy { HomeItemsAdapter(viewModel.items) }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(com.oblalin.aurora.R.layout.fragment_home_new, container, false)
        val list = root.findViewById<RecyclerView>(com.oblalin.aurora.R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = contentAdapter
        // A pull reloads the dashboard; the spinner stops once the load has answered.
        val refresh = root.findViewById<com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout>(com.oblalin.aurora.R.id.swipeRefresh)
        refresh.setOnRefreshListener(object : com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() = viewModel.loadHome()
            override fun onRefreshDistance(distance: Int, rate: Float) {}
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            contentAdapter.notifyDataSetChanged()
            sourceId = it.filterIsInstance<Latest>().firstOrNull()?.siteId
        }
        viewModel.loadError.observe(viewLifecycleOwner) {
            view.findViewById<com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout>(com.oblalin.aurora.R.id.swipeRefresh).setRefreshing(false)
        }
        viewModel.shareStatus.observe(viewLifecycleOwner) { contentAdapter.notifyItemChanged(0) }
        val events = EventBus.getInstance().subject
        disposables.addAll(
            events.ofType(ShareEvent::class.java).subscribe { HomeFragmentShareEventObserver(this)(it) },
            events.ofType(ButtonStateEvent::class.java).subscribe { HomeFragmentButtonStateObserver(this)(it) },
            events.ofType(ReadUnreadEvent::class.java).subscribe { HomeFragmentReadStatusObserver(this)(it) },
            events.ofType(ReadUnreadEvent::class.java).subscribe { HomeFragmentSeenStatusObserver(this)(it) },
            events.ofType(CampaignSharedEvent::class.java).subscribe { HomeFragmentCampaignSharedObserver(this)(it) },
            events.ofType(FavouriteEvent::class.java).subscribe { HomeFragmentFavouriteObserver(this)(it) },
            events.ofType(ContentStatusEvent::class.java).subscribe { HomeFragmentContentStatusObserver(this)(it) },
            // Once the unread alerts have loaded (their count changed), the alerts sheet opens over the shell.
            cache.AlertStore.alertsLoaded().subscribe { alertsSheet.show() }
        )
        viewModel.loadHome()
        @Suppress("UNCHECKED_CAST")
        (api.ApiClientBuilder().build().create(com.oblalin.aurora.zeus.network.RestAPIInterface::class.java).getAlerts() as retrofit2.Call<Any>)
            .enqueue(app.login.ApiResponseCallback(app.login.LoginPresenter.getInstance(), 0))
    }

    /** The unread alerts sheet of the zeus shell. */
    val alertsSheet: com.oblalin.aurora.zeus.utils.AlertsSheet by lazy { com.oblalin.aurora.zeus.utils.AlertsSheet(requireActivity()) }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * One row per home tile: the carousel lists its campaigns, a site or content row shows its title; a tile of the
     * dashboard gets the holder of its type: people (2), media (3), web/html (4), else a list tile with its items (1).
     * Each row opens what it shows.
     */
    class HomeItemsAdapter(private val items: List<Any>, private val detailScreen: Class<*> = com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: RecyclerView? = null
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) { list = recyclerView }

        /**
         * A tap opens what was tapped: a content in the detail screen, a site its dashboard, a person their profile,
         * a media tile's album at its item, a link of a web tile its address, a campaign card its share screen, the people
         * tile's header the people directory, the web tile's title its page's link.
         */
        private val callback = object : com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
            override fun onItemClick(item: Any?) {
                val context = list?.context ?: return
                when (item) {
                    is ContentItem -> openContent(context, item, detailScreen)
                    is Latest -> openSite(context, item.siteId, item.title)
                    is models.ContentModel -> openSite(context, item.siteId, item.title)
                    is com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity -> context.startActivity(android.content.Intent(context, detailScreen)
                        .putExtra("contentType", "OtherProfile").putExtra("peopleId", item.peopleId ?: item.id))
                    is tilemodel.TileItem.MediaData -> context.startActivity(android.content.Intent(context, com.oblalin.aurora.zeus.album.view.AlbumViewerActivity::class.java)
                        .putExtra("contentId", item.contentId).putExtra("mediaid", item.mediaId))
                    is String -> com.oblalin.aurora.commons.utils.AppUtils.openLink(context, item)
                    // The people tile's header: all the people, in the directory (as a People link opens it).
                    is tilemodel.TileItem -> context.startActivity(android.content.Intent(context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity::class.java)
                        .putExtra("comingfrom", "SplashActivity").putExtra("loadPeopleList", true))
                    // The web tile's title: the link that its page holds, opened as a link tapped in the page.
                    is tilemodel.ItemUiState -> (item.items?.firstOrNull() as? com.oblalin.aurora.commons.model.home.model.tile_list.OptionsTiles)?.text
                        ?.let { org.jsoup.Jsoup.parse(it).selectFirst("a[href]")?.attr("href") }?.let { onItemClick(it) }
                    // The home screen opens the campaign's share screen on this event, as for the feed's campaign post.
                    is CarousalCard -> {
                        val campaign = com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign()
                        campaign.campaignId = item.campaignData.campaignId
                        campaign.campaignUrl = item.campaignData.campaignUrl
                        // The card names its networks in full; the share screen offers each one.
                        val networks = item.campaignData.networks
                        campaign.networks = com.oblalin.aurora.commons.model.campaign.Networks().apply {
                            fb = com.oblalin.aurora.commons.model.campaign.Network().apply { hasShared = networks.facebook.hasShared }
                            tw = com.oblalin.aurora.commons.model.campaign.Network().apply { hasShared = networks.twitter.hasShared }
                            ln = com.oblalin.aurora.commons.model.campaign.Network().apply { hasShared = networks.linkedin.hasShared }
                        }
                        EventBus.getInstance().post(ShareEvent(shouldShare = true, sharedData = campaign, share = true, data = campaign))
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
            is CarouselItem, is com.oblalin.aurora.sfcore.modelnew.home.HomeCarouselSection -> 5
            !is tilemodel.TileItem -> 0
            else -> when (item.type) { "people" -> 2; "media" -> 3; "html" -> 4; else -> 1 }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            fun inflate(layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return when (viewType) {
                1 -> app.home.tiles.ListTileViewHolder(bindings.ListTileBinding(null, inflate(com.oblalin.aurora.R.layout.list_tile)), callback)
                2 -> app.home.tiles.PeopleTileViewHolder(bindings.PeopleTileBindingImpl(null, inflate(com.oblalin.aurora.R.layout.people_tile)), callback, helpers.AppUtils.picasso, parent.context)
                3 -> app.home.tiles.MediaTileViewHolder(bindings.MediaTileBindingImpl(null, inflate(com.oblalin.aurora.R.layout.media_tile)), callback, helpers.AppUtils.picasso,
                    // The area that caps an image's height: the list's own size.
                    androidx.constraintlayout.widget.ConstraintLayout(parent.context).apply { layout(0, 0, parent.width, parent.height) })
                4 -> app.home.tiles.WebTileViewHolder(bindings.WebTileBindingImpl(null, inflate(com.oblalin.aurora.R.layout.web_tile)), callback)
                5 -> object : RecyclerView.ViewHolder(android.widget.LinearLayout(parent.context).apply { orientation = android.widget.LinearLayout.VERTICAL }) {}
                else -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tile = items[position] as? tilemodel.TileItem
            when (holder) {
                is app.home.tiles.ListTileViewHolder -> return holder.applyItem(tile!!).also { holder.binding.executePendingBindings() }
                is app.home.tiles.PeopleTileViewHolder -> return holder.applyItem(tile!!).also { holder.binding.executePendingBindings() }
                is app.home.tiles.MediaTileViewHolder -> return holder.bind(tile!!).also { holder.binding.executePendingBindings() }
                is app.home.tiles.WebTileViewHolder -> return holder.applyItem(tile!!).also { holder.binding.executePendingBindings() }
            }
            val item = items[position]
            val cards = (item as? CarouselItem)?.carousalData ?: (item as? com.oblalin.aurora.sfcore.modelnew.home.HomeCarouselSection)?.carousalData
            if (holder.itemView is android.widget.LinearLayout) {
                // The carousel: how many campaigns it holds, then one card per campaign (its link).
                val carousel = holder.itemView as android.widget.LinearLayout
                carousel.removeAllViews()
                carousel.addView(TextView(carousel.context).apply { text = "${cards?.size ?: 0} campaigns" })
                cards?.forEach { card ->
                    carousel.addView(TextView(carousel.context).apply {
                        text = card.campaignData.campaignUrl ?: card.campaignData.campaignId
                        setOnClickListener { callback.onItemClick(card) }
                    })
                }
                return
            }
            (holder.itemView as TextView).text = when (item) {
                is Latest -> item.title
                is ContentItem -> item.title
                is models.ContentModel -> item.title
                else -> item.toString()
            }
            holder.itemView.setOnClickListener { callback.onItemClick(item) }
        }

        override fun getItemCount(): Int = items.size

        companion object {
            /** Opens a content in the detail screen, under the contentType that screen routes on. */
            fun openContent(context: android.content.Context, item: ContentItem, detailScreen: Class<*>) {
                val contentType = when (item.type?.lowercase()) { "event" -> "EventDetail"; "blog_post", "blogpost" -> "BlogDetail"; "album" -> "AlbumDetail"; else -> "PageDetail" }
                context.startActivity(android.content.Intent(context, detailScreen).putExtra("contentType", contentType)
                    .putExtra("contentId", item.contentId).putExtra("title", item.title).putExtra("siteId", item.site?.siteId))
            }

            /** Opens a site's dashboard. */
            fun openSite(context: android.content.Context, siteId: String?, title: String?) {
                context.startActivity(android.content.Intent(context, sitesdashboard.SitesDashBoardActivity::class.java)
                    .putExtra("siteId", siteId).putExtra("title", title))
            }
        }
    }
}
