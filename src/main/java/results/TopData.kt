package results

/** One top result of the global search (a person, site, content, file, link or a suggested term): the search's result item. */
typealias TopData = searchmodel.ResultItem
