package com.oblalin.aurora.enterprise_search.viewmodel

/** A type filter entry: a parent (a type) or a child, with its name. */
open class FilterObject(var name: String? = null, var isParent: Boolean = false)
