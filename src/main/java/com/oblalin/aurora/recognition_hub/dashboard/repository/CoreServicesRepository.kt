package com.oblalin.aurora.recognition_hub.dashboard.repository

/** Built with the core or Zeus API service of the active server type. */
class CoreServicesRepository(val apiService: Any)
