/*
 * Requests people for the given ids and hands each emitted Resource to a ResourceCollector bound
 * to this view model.
 */
package com.oblalin.aurora.zeus.repository.people

import com.oblalin.aurora.sfcore.repository.people.PeopleViewModel

suspend fun PeopleViewModel.loadPeopleById(data: List<String>) {
    peopleRepository.getPeopleById(data)
        .collect(ResourceCollector(this))
}
