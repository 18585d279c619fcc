package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles

import app.ui.base.BaseActivity

/** The zeus screen of a post's attached files (its list uses AttachmentAdapter in mode 1). */
class AttachedFiles_Activity : BaseActivity()
