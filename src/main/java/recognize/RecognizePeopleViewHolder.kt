package recognize

import androidx.recyclerview.widget.RecyclerView
import sfbinding.RecognizePeopleItemBinding

/** A person row of the sfcore recognize list. */
class RecognizePeopleViewHolder(val binding: RecognizePeopleItemBinding) : RecyclerView.ViewHolder(binding.root)
