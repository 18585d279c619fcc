package com.oblalin.aurora.commons.model.recognition.profile

/** The user's reward wallet: redeemable points, points to give away, and the currency. */
data class RecognitionWalletResponse(
    var redeemable: RedeemablePoints? = null,
    var allowance: RedeemablePoints? = null,
    var currencyCode: String? = null,
)
