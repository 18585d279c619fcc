package com.oblalin.aurora.sfcore.utils

/** The profile screen's view helper (it holds no state of its own yet). */
class ViewHelper
