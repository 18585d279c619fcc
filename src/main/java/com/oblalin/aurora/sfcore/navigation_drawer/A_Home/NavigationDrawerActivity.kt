package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import app.ui.base.BaseActivity

/** Base of the sfcore screens that sit in the navigation drawer shell. */
abstract class NavigationDrawerActivity : BaseActivity()
