package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.fragment.app.Fragment

/** The people of an event (its attendees); a tap on a person opens their profile. */
class EventPeopleFragment : Fragment()
