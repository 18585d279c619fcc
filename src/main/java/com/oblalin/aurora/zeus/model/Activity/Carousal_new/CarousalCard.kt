package com.oblalin.aurora.zeus.model.Activity.Carousal_new

/** One card of the home carousel: a social campaign (its id and link) and, per network, whether the viewer shared it. */
class CarousalCard {
    var campaignData = CampaignData()

    class CampaignData {
        var campaignId: String? = null
        var campaignUrl: String? = null
        var networks = Networks()
    }

    class Networks {
        var facebook = Network()
        var twitter = Network()
        var linkedin = Network()
    }

    class Network {
        var hasShared = false
    }
}
