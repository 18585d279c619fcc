package s6

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** A file row; binding.favoriteIcon's tag is "enabled" while the file is a favourite. */
class FileListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = Views(itemView)

    class Views(root: View) {
        val favoriteIcon: View = root.findViewById(R.id.favoriteIcon)
    }
}
