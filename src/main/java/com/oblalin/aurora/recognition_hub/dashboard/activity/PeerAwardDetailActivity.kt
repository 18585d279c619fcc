package com.oblalin.aurora.recognition_hub.dashboard.activity

import app.ui.base.BaseActivity

/** Detail of a peer award; the award comes in the "peerAwardId" extra. */
class PeerAwardDetailActivity : BaseActivity()
