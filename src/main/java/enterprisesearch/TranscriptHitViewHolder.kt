package enterprisesearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** A transcript hit of a video result: its time and its text. */
class TranscriptHitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtTime: TextView = view.findViewById(R.id.txtTime)
    val txtHitText: TextView = view.findViewById(R.id.txtHitText)
}
