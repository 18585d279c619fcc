/*
 * Reads the custom people attributes from the local database on the IO dispatcher. For each
 * attribute that has a field name, it appends one filter entry to the view model's customFilters.
 * The list is read twice: list supplies the loop range, and customList supplies the entries.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.database.zeus.AppDatabase
import core.AppInstance
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel as FilterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "KotlinConstantConditions")
suspend fun PeopleViewModel.fetchItemsLambda(){
    withContext(Dispatchers.IO){
        val list = withContext(Dispatchers.IO) {
            AppInstance.getInstance()
            AppDatabase.getDatabase(AppContextHolder.appContext).customFilterDao().customPeopleAttribute
        }
        val customList = withContext(Dispatchers.IO) {
            AppInstance.getInstance()
            AppDatabase.getDatabase(AppContextHolder.appContext).customFilterDao().customPeopleAttribute
        }
        if (customList != null) {
            // Attributes with a null fieldName are skipped. A null type becomes an empty string.
            // Nothing here clears customFilters, so each call appends its entries again.
            for (i in list.indices) {
                customList[i].fieldName?.let {
                    customFilters.add(
                        FilterData(
                            it, false, "getFieldValues",
                            "peopledataserver", "", "", it, customList[i].type ?: ""
                        )
                    )
                }

            }
        }
    }
}
