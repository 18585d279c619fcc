package zeusrecognition

import androidx.recyclerview.widget.RecyclerView
import peoplebinding.PeopleItemBinding

/** A person row of the zeus recognize list. */
class ZeusRecognitionPeopleViewHolder(val binding: PeopleItemBinding) : RecyclerView.ViewHolder(binding.root)
