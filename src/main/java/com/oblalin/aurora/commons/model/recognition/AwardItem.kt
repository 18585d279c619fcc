package com.oblalin.aurora.commons.model.recognition

/**
 * An award as the award lists show it: its name, how many times it was given, its recurrence and
 * start date; isSeeMore marks the "more" row appended after the first awards.
 */
data class AwardItem(
    val awardId: String? = null,
    val awardName: String? = null,
    val count: Int = 0,
    val frequency: String? = null,
    val startDate: String? = null,
    val isSeeMore: Boolean = false,
    val id: String? = null,
) : java.io.Serializable
