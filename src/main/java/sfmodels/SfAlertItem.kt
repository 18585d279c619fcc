package sfmodels

import com.oblalin.aurora.commons.model.site.AlertItem

/** An unread alert as the sfcore alerts sheet lists it. */
class SfAlertItem : AlertItem()
