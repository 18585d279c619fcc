package com.oblalin.aurora.commons.model.common_models

/** A chunk's upload status (stored as its ordinal). */
enum class ChunkUploadStatus { PENDING, UPLOADED, FAILED }
