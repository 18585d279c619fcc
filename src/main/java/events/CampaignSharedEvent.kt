package events

/** Posted after a social campaign was shared, with the networks it went to. */
class CampaignSharedEvent(
    var campaignId: String? = null,
    var isFacebookShared: Boolean = false,
    var isTwitterShared: Boolean = false,
    var isLinkedinShared: Boolean = false
) {
    val facebook: Boolean get() = isFacebookShared
    val twitter: Boolean get() = isTwitterShared
    val linkedin: Boolean get() = isLinkedinShared
}
