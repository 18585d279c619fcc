/*
 * Binds the views of one alert row when the holder is created. It preloads the row's web view and
 * attaches two AlertClickListeners: kind 0 on the row container and kind 1 on the dismiss button.
 */
package adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events2.AppSettings
import com.oblalin.aurora.commons.R
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.views.ObservableWebView

/**
 * This class is the ViewHolder class for the RecyclerView for Alerts
 */
open class AlertViewHolder(
        adapter: AlertAdapter,
        itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val dismissButton: Button
    val countText: TextView
    val iconView: ImageView
    val titleText: TextView
    val subtitleText: TextView
    val timeText: TextView
    val webView: ObservableWebView

    init {
        webView = itemView.findViewById(R.id.info)
        webView.setWebViewClient(CustomWebViewClient(0))
        webView.getSettings().setJavaScriptEnabled(true)
        // JavaScript is enabled before the page loads. The generated HTML uses the base URL both
        // as its base and as its history URL. The same web view is later passed to
        // convertHrefToJson on row taps.
        webView.loadDataWithBaseURL(AppSettings.getBaseUrl(), CommonUtils.buildMobileContentHtml(), "text/html", "utf-8", AppSettings.getBaseUrl())
        val root: LinearLayout = itemView.findViewById(R.id.content)
        titleText = itemView.findViewById(R.id.text)
        subtitleText = itemView.findViewById(R.id.subtext)
        timeText = itemView.findViewById(R.id.timestamp)
        countText = itemView.findViewById(R.id.alertText)
        dismissButton = itemView.findViewById(R.id.dismiss)
        iconView = itemView.findViewById(R.id.alertIcon)
        // Kind 0 opens the alert's url; kind 1, like any other nonzero kind, dismisses the alert.
        root.setOnClickListener(AlertClickListener(adapter, this, 0))
        dismissButton.setOnClickListener(AlertClickListener(adapter, this, 1))
    }
}
