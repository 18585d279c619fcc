/*
 * Routes a string result, such as a script's return value, according to the action code given at
 * construction. Codes 1, 3, 4 and 5 wrap it in an IntegrationRequest for the shared
 * EventDispatcherL. Code 2 wraps it in an Intent published with the shared FeedEventDispatcher,
 * and every other code drops it. Both dispatchers are process-wide singletons that are created
 * here on first use if none exists yet.
 */
package com.oblalin.aurora.commons.utils

import android.content.Intent
import android.webkit.ValueCallback
import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2
import app.core.EventDispatcherL
import app.core.FeedEventDispatcher
import app.core.IntegrationRequest
import io.reactivex.subjects.PublishSubject

/**
 * action is fixed at construction, so each instance always routes its results the same way.
 */
class ActionValueCallback(val action: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        when (action) {
            0 -> {
                // The script result is not used
            }
            1 -> {
                passDataToDispatcher(value)
            }
            2 -> {
                handleMessages(value)
            }
            3 -> {
                passDataToDispatcher(value)
            }
            4 -> {
                passDataToDispatcher(value)
            }
            5 -> {
                passDataToDispatcher(value)
            }

            6 -> {
                // The script result is not used
            }

            7 -> {
                // The script result is not used
            }

            else -> {
                // The script result is not used
            }
        }
    }

    /**
     * A null value is still dispatched, and hasPayload is set to true whether or not payload is
     * null.
     */
    private fun passDataToDispatcher(value: String?) {
        val request = IntegrationRequest()
        request.payload = value
        request.hasPayload = true
        // Lazily creates the shared dispatcher
        if (EventDispatcherL.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(EventDispatcherL::class.java) {
                if (EventDispatcherL.instance == null) {
                    EventDispatcherL.instance = EventDispatcherL()
                }
            }
        }
        EventDispatcherL.instance?.dispatch(request)
    }

    /**
     * The message travels under the "myjsons" extra, with "clickType" set to "handleInternalLink".
     * A dispatcher created here gets a fresh PublishSubject before it is stored, so later calls
     * reuse that same subject.
     */
    private fun handleMessages(message: String?) {
        val notificationIntent = Intent()
        notificationIntent.putExtra("clickType", "handleInternalLink")
        notificationIntent.putExtra("myjsons", message)
        if (FeedEventDispatcher.instance == null) {
            val dispatcher = FeedEventDispatcher(0)
            val subject = PublishSubject.create<Any>()
            dispatcher.subject = subject
            FeedEventDispatcher.instance = dispatcher
        }
        val instance = FeedEventDispatcher.instance
        if (instance != null) {
            h_2.publishFeedIntent(
                notificationIntent,
                "ZeusFeed",
                instance
            )
        }
    }
}
