package app.events

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** An event row of [EventStandardAdapter]; the adapter looks its views up when it creates the row. */
class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var textViewDescription: TextView
    lateinit var titleText: TextView
    lateinit var mustReadText: TextView
    lateinit var startTimeText: TextView
    lateinit var startDateText: TextView
    lateinit var iconImage: ImageView
    lateinit var typeText: TextView
    lateinit var dateText: TextView
    lateinit var dateLayout: LinearLayout
    lateinit var containerLayout: LinearLayout
}
