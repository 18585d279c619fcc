/*
 * Holds a feed card binding so FileListAdapter can reach its views directly.
 */
package app.files

import androidx.recyclerview.widget.RecyclerView
import app.files.binding.FeedCardBinding

class FileViewHolder (val binding: FeedCardBinding) : RecyclerView.ViewHolder(binding.root){

}
