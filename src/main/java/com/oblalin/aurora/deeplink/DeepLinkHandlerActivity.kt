package com.oblalin.aurora.deeplink

import com.oblalin.aurora.splash.SplashActivity

/**
 * Entry of the app's deep links: the splash start (root check, then routing) without the splash's
 * own event subscription and data sync (see handleRootCheckResult).
 */
open class DeepLinkHandlerActivity : SplashActivity()
