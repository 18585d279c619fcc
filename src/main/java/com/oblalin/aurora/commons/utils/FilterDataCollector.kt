package com.oblalin.aurora.commons.utils

import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

/** Owner of an attachment balloon: told the attachment option picked once its permission is held. */
interface FilterDataCollector : IAttachmentDialogCallback
