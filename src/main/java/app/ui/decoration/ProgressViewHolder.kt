package app.ui.decoration

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** The load-more row of a list: its progress bar (id progressBar, or the row itself). */
class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar) ?: view as ProgressBar
}
