package zeusmodels

import com.oblalin.aurora.commons.model.site.AlertItem

/** An unread alert as the zeus alerts sheet lists it. */
class ZeusAlertItem : AlertItem()
