package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/** The replies of a feed post; links in a reply open through ValueCallbackHandler (kind 4). */
open class ReplyFragment : Fragment() {
    /** The images picked for the reply, shown above its text box. */
    lateinit var imageEditTextRv: RecyclerView

    val hostActivity: FragmentActivity? get() = activity
    val pollRepository = PollRepository()

    /** Redraws the poll after its counts changed. */
    open fun refreshPoll() {
        view?.invalidate()
    }

    /** Sends poll votes to the core backend. */
    class PollRepository {
        fun recordVote(threadId: String?, questionId: String?) {
            app.config.ConfigRepository.getInstance().apiService.recordPollVote(threadId, mapOf("questionId" to questionId))
                .enqueue(object : retrofit2.Callback<app.api.ApiResponse> {
                    override fun onResponse(call: retrofit2.Call<app.api.ApiResponse>, response: retrofit2.Response<app.api.ApiResponse>) {}
                    override fun onFailure(call: retrofit2.Call<app.api.ApiResponse>, t: Throwable) {
                        logging.Logger.logException(t)
                    }
                })
        }
    }

    fun setRecyclerViewVisisble() {
        if (::imageEditTextRv.isInitialized) imageEditTextRv.visibility = View.VISIBLE
    }
}
