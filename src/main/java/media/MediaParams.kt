/*
 * Holds one media entry's type, source, ownership, moderation, ranking, timing, licensing, access
 * and URL attributes as an immutable data class extending BaseModel.
 */
package media

import com.oblalin.aurora.zeus.model.BaseModel

/**
 * As a data class, its equals, hashCode, toString, copy and componentN functions cover every
 * constructor property. No property is nullable or has a default, so every value must be supplied.
 * operationAttributes is typed List<Any>, so its element types are not checked at compile time.
 */
data class MediaParams(
    val mediaType: Int,
    val conversionQuality: Int,
    val sourceType: String,
    val dataUrl : String,
    val plays: Int,
    val views: Int,
    val duration: Int,
    val msDuration : Int,
    val id: String,
    val name: String,
    val description: String,
    val partnerId: Int,
    val userId: String,
    val creatorId : String,
    val status: Int,
    val moderationStatus: Int,
    val moderationCount : Int,
    val type: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val rank: Int,
    val totalRank: Int,
    val votes: Int,
    val downloadUrl: String,
    val searchText: String,
    val licenseType: Int,
    val version: Int,
    val thumbnailUrl: String,
    val accessControlId: Int,
    val replacementStatus: Int,
    val partnerSortValue: Int,
    val conversionProfileId: Int,
    val rootEntryId: String,
    val operationAttributes: List<Any>,
    val entitledUsersEdit: String,
    val entitledUsersPublish: String,
    val entitledUsersView: String,
    val capabilities: String,
    val displayInSearch: String,
    val objectType: String
) : BaseModel()
