package com.oblalin.aurora.sfcore.show_all.fragment

/** The show-all host: it opens a category's page listing and titles itself. */
interface ShowAllCallback {
    fun openPageListingFragment(categoryName: String, sourceType: String?, categoryId: String?)
    fun setActivityTitle(title: String)
}
