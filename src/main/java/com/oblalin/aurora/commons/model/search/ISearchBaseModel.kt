package com.oblalin.aurora.commons.model.search

/** A row of the search screen; its type picks the row's holder (4: a recent search). */
interface ISearchBaseModel {
    fun getTypeOfModel(): Int
}
