/*
 * Event that bundles an alert View with a LifecycleOwner; both are required.
 */
package app.core

import android.view.View
import androidx.lifecycle.LifecycleOwner

data class SurveyAlertUIEvent(val alertView:View,
                              val lifecycleOwner: LifecycleOwner)
