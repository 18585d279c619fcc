package com.oblalin.aurora.zeus.navigation_drawer.Appinitialzation

/**
 * The zeus app's status screen; the same states as the sfcore one, opened with "from_login".
 */
class MaintenanceModeActivity : com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity()
