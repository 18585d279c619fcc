package com.oblalin.aurora.zeus.content_detail.event

import androidx.fragment.app.Fragment

/**
 * Shows one event; AppHelper.newEventDetailFragment passes the content id, title, site id and
 * where it was opened from as arguments.
 */
class EventDetailFragment : Fragment()
