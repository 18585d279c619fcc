package com.oblalin.aurora.networking.api_services

/** Retrofit service of the Zeus backend; endpoints are declared here as callers use them. */
interface ZeusApiService
