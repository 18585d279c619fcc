package com.oblalin.aurora.zeus.utils

import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

/** Owner of a zeus attachment balloon: told the attachment option picked once its permission is held. */
interface AttachmentBalloonUtil : IAttachmentDialogCallback
