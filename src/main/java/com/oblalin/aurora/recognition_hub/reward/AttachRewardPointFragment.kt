/*
 * Lets the user pick the points that go with an award. The screen shows a horizontal row of point
 * options fetched from the recognition service and a done button that returns to the previous
 * screen. A picked amount is stored on the activity-scoped RecognitionViewModel rather than
 * returned as a result, so it outlives this fragment.
 */
package com.oblalin.aurora.recognition_hub.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.RewardPointAdapter
import base.BaseFragment
import com.oblalin.aurora.commons.model.recognition.RewardPointOption
import com.oblalin.aurora.profile.ui.fragment.ItemClickDispatcher
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** Choosing the points attached to an award; the chosen option is [selectedOption]. */
class AttachRewardPointFragment : BaseFragment() {
    /**
     * Records the last option passed in, whether or not its amount could be attached.
     */
    var selectedOption: RewardPointOption? = null

    /** The recognition being written, shared with the flow's host: the points go with it. */
    private val recognitionViewModel by lazy { ViewModelProvider(requireActivity())[RecognitionViewModel::class.java] }

    /** A tile the wallet's allowance covers is attached to the award. */
    fun selectRewardPoint(option: RewardPointOption) {
        selectedOption = option
        // An option that cannot be selected leaves the earlier rewardPoints value in place.
        if (option.isCanBeSelected) recognitionViewModel.rewardPoints.value = option.amount
    }

    /** The server's point options as tiles, and done, which goes back to the award. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adapter = RewardPointAdapter(ItemClickDispatcher(this, 7))
        val tiles = RecyclerView(context).apply {
            id = com.oblalin.aurora.R.id.recyclerView
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        val done = android.widget.Button(context).apply {
            setText(com.oblalin.aurora.R.string.i43_points_done)
            // Done only pops the back stack; any amount was already stored by selectRewardPoint.
            setOnClickListener { parentFragmentManager.popBackStack() }
        }
        // Tied to the view's lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null result yields an empty row of tiles.
                adapter.submitList(com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.getRewardPointOptions().result.orEmpty())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a screen being closed does not show an error
                // dialog.
                throw e
            } catch (e: Exception) {
                com.oblalin.aurora.commons.utils.CommonUtils.showErrorDialog(context, e)
            }
        }
        return android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable root takes touches itself, so taps do not fall through to any view
            // beneath the fragment.
            isClickable = true
            addView(tiles); addView(done)
        }
    }
}
