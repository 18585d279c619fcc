package gallery

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** One photo of the gallery: the image, its loading spinner and its error view. */
class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    val errorView: View = itemView.findViewById(R.id.errorView)
}
