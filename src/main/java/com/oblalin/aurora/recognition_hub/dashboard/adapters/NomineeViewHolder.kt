/*
 * Flips a nominee card between selected and unselected, and mirrors each change into the
 * selectedNominees LiveData of RecognitionHubViewModel. toggleSelection updates four things
 * together: the PeopleItem's isSelected flag, the tick icon, the card background and the shared
 * list.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import app.binding.recognition.PeopleItemBinding
import ui.DrawableUtils
import W3.ViewUtils

class NomineeViewHolder(
    val binding: PeopleItemBinding,
    private val listener: IRecyclerViewClickListener,
    val viewModel: RecognitionHubViewModel
) : RecyclerView.ViewHolder(binding.root) {

    // Toggles the nominee's selection and keeps the view model's selected list in sync
    fun toggleSelection(item: PeopleItem, selectedBackground: Drawable?) {
        if (item.isSelected) {
            item.isSelected = false
            ViewUtils.hide(binding.imgTickSelect)
            // The current list is edited in place and posted again, or a new list is used when the
            // LiveData holds null. Removal matches on peopleId, so every entry for the same person
            // is dropped.
            val selected = viewModel.selectedNominees.value ?: ArrayList()
            selected.removeIf { it.peopleId == item.peopleId }
            // postValue hands the value to the main thread, so observers see the change after this
            // call returns.
            viewModel.selectedNominees.postValue(selected)
            binding.cardContainer.background =
                DrawableUtils.getDrawable(binding.root.context, R.drawable.bg_nominee_unselected)
        } else {
            item.isSelected = true
            ViewUtils.show(binding.imgTickSelect)
            binding.cardContainer.background = selectedBackground
            binding.cardContainer.backgroundTintList
            val selected = viewModel.selectedNominees.value ?: ArrayList()
            // This check relies on PeopleItem equality; if the item is already in the list,
            // nothing is added or posted.
            if (!selected.contains(item)) {
                selected.add(item)
                viewModel.selectedNominees.postValue(selected)
            }
        }
    }
}
