package com.oblalin.aurora.commons.model.expertise

import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise

/** An expertise with the number of people endorsed for it, or the loading row when isLoaderUi is set. */
data class ExpertiseItem(
    var expertise: Expertise? = null,
    var count: Int? = null,
    var isLoaderUi: Boolean = false,
) : ICompanyValueAndExpertise {
    override val typeOfObject: Int get() = 2

    /** The expertise's name, as the chips show it. */
    val name: String? get() = expertise?.name
    val id: String? get() = expertise?.id
    /** Ticked in a picker list. */
    var isSelected: Boolean = false
}
