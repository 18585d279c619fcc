package com.oblalin.aurora.commons.model.recognition_hub

import com.oblalin.aurora.commons.model.people.PeopleItem

/** All the colleagues of a "show all" list. */
class ColleaguesList(val colleagues: ArrayList<PeopleItem>)
