package com.oblalin.aurora.enterprise_search.repository

import com.oblalin.aurora.networking.api_services.ZeusApiService

/** Built with the Zeus API service of the active server type. */
class SearchRepository(val apiService: ZeusApiService)
