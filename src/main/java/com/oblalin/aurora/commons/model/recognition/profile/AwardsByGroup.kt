package com.oblalin.aurora.commons.model.recognition.profile

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem

/** A person's awards on the profile: one-off awards, recurring awards, and the company values shown. */
data class AwardsByGroup(
    var awards: ArrayList<AwardItem>? = null,
    var recurringAwards: ArrayList<AwardItem>? = null,
    var companyValues: ArrayList<CompanyValueItem>? = null,
)
