package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import app.ui.base.BaseActivity

/**
 * Home shell of the zeus app type (app type 2). Deep links name the screen to open in the
 * "screenName" extra, with "comingfrom" and "comingFromLink" telling where the request came from.
 */
class Home_BaseActivity : BaseActivity()
