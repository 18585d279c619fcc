package com.oblalin.aurora.profile.interfaces

import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.profile.model.ProfileItemListingData
import java.io.File

/** A profile settings screen that a listing (or a recording) hands its choice back to. */
interface SelectionUpdate {
    fun onSelectionUpdate(data: ProfileItemListingData, listingType: String?)

    fun onRecordingCompletion(recordingFile: File)

    fun onManagerSelectionUpdate(items: ProfileAllItems?, listingType: String?)
}
