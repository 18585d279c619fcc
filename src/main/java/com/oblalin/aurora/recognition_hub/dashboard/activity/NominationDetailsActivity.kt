package com.oblalin.aurora.recognition_hub.dashboard.activity

import app.ui.base.BaseActivity

/** Nomination status of an award; the award comes in the "awardId" extra. */
class NominationDetailsActivity : BaseActivity()
