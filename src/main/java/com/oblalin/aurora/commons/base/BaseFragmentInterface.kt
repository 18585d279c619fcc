package com.oblalin.aurora.commons.base

/** Marks the app's base fragments (sfcore and profile screens). */
interface BaseFragmentInterface
