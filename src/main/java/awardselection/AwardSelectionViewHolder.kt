package awardselection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** An award row of the award selection list, with its radio; parentView is the list it sits in. */
class AwardSelectionViewHolder(itemView: View, val parentView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
    val binding = Views(itemView)

    /** The radio of the row: its frame and its filled dot. */
    class Views(root: View) {
        val layCheckbox: LinearLayout = root.findViewById(R.id.layCheckbox)
        val imgRadioFill: ImageView = root.findViewById(R.id.imgRadioFill)
    }
}
