package actions

/** One remembered search action of the people directory: the request params it ran with (action, target, term, filterData). */
class ActionItem(val params: Map<String, Any?>)
