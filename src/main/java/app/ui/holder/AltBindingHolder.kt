/*
 * Holds an EventItemBinding so its root view serves as one RecyclerView row.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.EventItemBinding

class AltBindingHolder(val binding: EventItemBinding) : RecyclerView.ViewHolder(binding.root)
