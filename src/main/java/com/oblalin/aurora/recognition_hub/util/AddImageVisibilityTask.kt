/*
 * Shows the card's add image only when the item is neither delegated to nor authored by the id
 * chosen by mode, and its status is neither CANCELLED nor CLOSED; otherwise it hides the image.
 */
package com.oblalin.aurora.recognition_hub.util

import android.widget.ImageView
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import config.AppConfig
import W3.ViewUtils
import helpers.AppHelpers
import app.binding.DelegateItemBinding

class AddImageVisibilityTask(
    private val item: DelegateItem,
    private val binding: DelegateItemBinding,
    private val mode: Int
) : Runnable {

    override fun run() {
        val addImage: ImageView = binding.addImage
        // Mode 0 reads the id from AppHelpers, and any other value reads it from AppConfig.
        val currentPeopleId = when (mode) {
            0 -> AppHelpers.getPeopleId()
            else -> AppConfig.getCurrentPeopleId()
        }

        if (item.delegateId != currentPeopleId &&
            item.author?.peopleId != currentPeopleId &&
            item.status != "CANCELLED" &&
            item.status != "CLOSED"
        ) {
            ViewUtils.show(addImage)
        } else {
            ViewUtils.hide(addImage)
        }
    }
}
