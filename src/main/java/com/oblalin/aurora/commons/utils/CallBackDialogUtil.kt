package com.oblalin.aurora.commons.utils

/** What the attachment options of the post composer report to the composer. */
interface CallBackDialogUtil {
    /** Attach files (documents) to the post. */
    fun attachFiles()

    /** Add a link to the post. */
    fun addLink()

    /** Attach photos or videos to the post. */
    fun attachMedia()

    /** Remove the post's attachments. */
    fun removeAttachments()
}
