package com.oblalin.aurora.commons.model.question

/** Placeholder row shown while the answers load. */
data class QuesAnsSkeleton(var isLoading: Boolean = false) : IQuestionDetailQuestionModel
