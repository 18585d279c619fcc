package com.oblalin.aurora.sfcore.utils

import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

/** Owner of an sfcore attachment balloon: told the attachment option picked once its permission is held. */
interface AttachmentBalloonHelper : IAttachmentDialogCallback
