package com.oblalin.aurora.sfcore.show_all.fragment

import androidx.fragment.app.Fragment

/** Where a show-all list was opened from, read from the fragment's arguments (for tile tracking). */
class ShowAllSource(private val fragment: Fragment) {
    val userId: String? get() = fragment.arguments?.getString("userId")
    val sourceType: String? get() = fragment.arguments?.getString("sourceType")
    val contentSource: String? get() = fragment.arguments?.getString("contentSource")
    val siteSource: String? get() = fragment.arguments?.getString("siteSource")
}
