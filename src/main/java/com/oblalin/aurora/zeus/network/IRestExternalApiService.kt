package com.oblalin.aurora.zeus.network

/**
 * The zeus repositories' service for calls outside the org's backend; endpoints are declared here
 * as callers use them.
 */
interface IRestExternalApiService
