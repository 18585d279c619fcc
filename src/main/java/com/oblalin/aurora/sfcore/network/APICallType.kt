package com.oblalin.aurora.sfcore.network

/** Which call a view model's request stands for; its repository is picked by it. */
object APICallType {
    enum class PeopleTabAPI { PEOPLE_FETCH, PEOPLE_FILTER_FETCH }

    enum class ProfileAPI { PROFILE_FAVORITE, PROFILE_FOLLOW }
}
