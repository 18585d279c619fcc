package com.oblalin.aurora.sfcore.utils

/** The profile screen's view-state helper (it holds no state of its own yet). */
class ViewStateHelper
