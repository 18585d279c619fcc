package com.oblalin.aurora.zeus.navigation_drawer.onboarding

import peoplerepositories.PeopleRepository

/** The zeus repositories shared by the screens, created on first use. */
object RepositoryProvider {
    private var peopleRepository: PeopleRepository? = null

    @JvmStatic
    @Synchronized
    fun getPeopleRepository(): PeopleRepository? {
        if (peopleRepository == null) peopleRepository = PeopleRepository()
        return peopleRepository
    }
}
