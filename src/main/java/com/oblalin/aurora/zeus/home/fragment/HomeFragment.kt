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
import com.oblalin.aurora.zeus.modelnew.home.CarouselItem
import content.ContentItem
import events.ButtonStateEvent
import events.CampaignSharedEvent
import events.ContentStatusEvent
import events.FavouriteEvent
import events.ReadUnreadEvent
import events.ShareEvent
import io.reactivex.disposables.CompositeDisposable

/** The zeus home dashboard: the tiles loaded from the server, kept current by the app's events. */
open class HomeFragment : Fragment() {
    val viewModel: HomeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    var sourceId: String? = null
    val shareRequestCode = 1001
    val contentAdapter: RecyclerView.Adapter<*> by lazy { HomeItemsAdapter(viewModel.items) }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = contentAdapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            contentAdapter.notifyDataSetChanged()
            sourceId = it.filterIsInstance<Latest>().firstOrNull()?.siteId
        }
        viewModel.shareStatus.observe(viewLifecycleOwner) { contentAdapter.notifyItemChanged(0) }
        val events = EventBus.getInstance().subject
        disposables.addAll(
            events.ofType(ShareEvent::class.java).subscribe { HomeFragmentRegisterEventBus1(this)(it) },
            events.ofType(ButtonStateEvent::class.java).subscribe { HomeFragmentRegisterEventBus2(this)(it) },
            events.ofType(ReadUnreadEvent::class.java).subscribe { HomeFragmentRegisterEventBus3(this)(it) },
            events.ofType(ReadUnreadEvent::class.java).subscribe { HomeFragmentRegisterEventBus4(this)(it) },
            events.ofType(CampaignSharedEvent::class.java).subscribe { HomeFragmentRegisterEventBus5(this)(it) },
            events.ofType(FavouriteEvent::class.java).subscribe { HomeFragmentRegisterEventBus6(this)(it) },
            events.ofType(ContentStatusEvent::class.java).subscribe { HomeFragmentRegisterEventBus8(this)(it) }
        )
        viewModel.loadHome()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * One row per home tile, showing its title (the carousel shows how many campaigns it holds); a tile of the
     * dashboard gets the holder of its type: people (2), media (3), web/html (4), else a list tile with its items (1).
     */
    class HomeItemsAdapter(private val items: List<Any>, private val detailScreen: Class<*> = com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: RecyclerView? = null
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) { list = recyclerView }

        /** A tap on a tile's content opens it in the detail screen, under the contentType that screen routes on. */
        private val callback = object : com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
            override fun onItemClick(item: Any?) {
                val context = list?.context ?: return
                if (item !is ContentItem) return
                val contentType = when (item.type?.lowercase()) { "event" -> "EventDetail"; "blog_post", "blogpost" -> "BlogDetail"; "album" -> "AlbumDetail"; else -> "PageDetail" }
                context.startActivity(android.content.Intent(context, detailScreen).putExtra("contentType", contentType)
                    .putExtra("contentId", item.contentId).putExtra("title", item.title).putExtra("siteId", item.site?.siteId))
            }
        }

        override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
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
            (holder.itemView as TextView).text = when (val item = items[position]) {
                is CarouselItem -> "${item.carousalData?.size ?: 0} campaigns"
                is com.oblalin.aurora.sfcore.modelnew.home.HomeCarouselSection -> "${item.carousalData?.size ?: 0} campaigns"
                is Latest -> item.title
                is ContentItem -> item.title
                is models.ContentModel -> item.title
                else -> item.toString()
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
