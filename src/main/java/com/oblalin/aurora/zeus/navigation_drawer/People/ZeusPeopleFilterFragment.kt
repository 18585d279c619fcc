package com.oblalin.aurora.zeus.navigation_drawer.People

/** The zeus people filter chips are hosted by the people tab itself (MultiViewAdapter kind 10). */
typealias ZeusPeopleFilterFragment = PeopleTabFragment
