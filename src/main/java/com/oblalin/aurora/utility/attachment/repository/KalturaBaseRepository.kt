package com.oblalin.aurora.utility.attachment.repository

/** The base of the attachment (Kalture media) repositories that the recognition component injects. */
open class KalturaBaseRepository
