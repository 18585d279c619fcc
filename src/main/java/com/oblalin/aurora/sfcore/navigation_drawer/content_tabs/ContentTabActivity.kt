package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import com.oblalin.aurora.sfcore.NetworkActivity

/** The content tabs screen (sfcore); its close button and alert entry use ContentTabClickListener. */
class ContentTabActivity : NetworkActivity()
