package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse

/** The reward wallet state that the hub shows: the wallet, when one was fetched. */
data class WalletToMLSResponse(
    var wallet: RecognitionWalletResponse? = null,
)
