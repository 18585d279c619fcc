/*
 * The base fragment lazily builds its view model and a list adapter over the view model's
 * homeItems. In onViewCreated it redraws the adapter from the view model's live data and
 * subscribes to the event buses, handing each event to a new handler built with this fragment. The
 * subscriptions live in one CompositeDisposable that onDestroyView clears, so they follow the
 * view's lifetime.
 */
package com.oblalin.aurora.sfcore.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import bus.EventBus
import com.oblalin.aurora.sfcore.home.viewmodel.HomeNewViewModel
import com.oblalin.aurora.zeus.home.fragment.HomeFragment.HomeItemsAdapter
import events.CampaignSharedEvent
import events.GroupActionEvent
import events.ReadUnreadEvent
import events.ShareEvent
import io.reactivex.disposables.CompositeDisposable

/** The sfcore home list: its tiles, kept current by the app's events for this site. */
open class HomeFragment : Fragment() {
    val viewModel: HomeNewViewModel by lazy { ViewModelProvider(this)[HomeNewViewModel::class.java] }
    var siteId: String? = null
    val shareCampaignRequestCode = 1001
    /**
     * The adapter reads the same homeItems list the view model fills, so it shows new items once
     * homeItemsLiveData fires and notifyDataSetChanged runs.
     */
    val contentAdapter: RecyclerView.Adapter<*> by lazy { HomeItemsAdapter(viewModel.homeItems, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java) }
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.homeItemsLiveData.observe(viewLifecycleOwner) { contentAdapter.notifyDataSetChanged() }
        // Whatever position is posted, only the first item is redrawn.
        viewModel.refreshPosition.observe(viewLifecycleOwner) { contentAdapter.notifyItemChanged(0) }
        val events = EventBus.getInstance().subject
        disposables.addAll(
            events.ofType(ReadUnreadEvent::class.java).subscribe { ReadStatusHandler(this)(it) },
            events.ofType(ReadUnreadEvent::class.java).subscribe { SeenStatusHandler(this)(it) },
            io.reactivex.Observable.merge(followbus.FollowBus.getInstance().subject, followbus.UnfollowBus.getInstance().subject).subscribe { FollowHandler(this)(it) },
            favoritebus.FavoriteBus.getInstance().subject.subscribe { ContentToggleHandler(this)(it) },
            events.ofType(GroupActionEvent::class.java).subscribe { GroupActionHandler(this)(it) },
            events.ofType(CampaignSharedEvent::class.java).subscribe { CampaignSharedHandler(this)(it) },
            events.ofType(ShareEvent::class.java).subscribe { ShareEventHandler(this)(it) }
        )
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so subscriptions added when the view
        // is created again are not dropped.
        disposables.clear()
        super.onDestroyView()
    }
}
