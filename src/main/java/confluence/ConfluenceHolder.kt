package confluence

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConfluenceBinding

/** A Confluence file row of the zeus file list. */
class ConfluenceHolder(val binding: ConfluenceBinding, val context: Context) : RecyclerView.ViewHolder(binding.root)
