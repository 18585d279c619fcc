package recognitionhub

import androidx.recyclerview.widget.RecyclerView
import peoplebinding.PeopleItemBinding

/** A person row of the recognition hub's people list. */
class RecognitionPeopleViewHolder(val binding: PeopleItemBinding) : RecyclerView.ViewHolder(binding.root)
