package com.oblalin.aurora.utility.attachment.repository

/** Built with the core or Zeus API service of the active server type. */
class AttachmentRepository(val apiService: Any)
