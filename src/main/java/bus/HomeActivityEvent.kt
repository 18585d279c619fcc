package bus

import com.oblalin.aurora.commons.eventbus.HomeActivityBus

/** A request to the home screen, e.g. FINISH. */
class HomeActivityEvent(val type: HomeActivityBus.Type)
