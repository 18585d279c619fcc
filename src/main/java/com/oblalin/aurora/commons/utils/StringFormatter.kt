package com.oblalin.aurora.commons.utils

/** Text formats shared by the people screens. */
object StringFormatter {
    /** "Title - Department", as the profile header writes them. */
    @JvmStatic
    fun formatTitleAndDepartment(title: String, department: String): String = "$title - $department"
}
