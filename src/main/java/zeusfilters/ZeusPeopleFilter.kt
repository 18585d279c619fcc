package zeusfilters

/** A zeus people filter chip is the people tab's FilterModel (label, title, selected). */
typealias ZeusPeopleFilter = com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel
