package com.oblalin.aurora.commons.model.company_values

/** A row of the company value and expertise chips: typeOfObject 1 is a company value, 2 an expertise. */
interface ICompanyValueAndExpertise {
    val typeOfObject: Int
}
