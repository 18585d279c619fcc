package com.oblalin.aurora.networking.api_services

/** Retrofit service of external services; endpoints are declared here as callers use them. */
interface IExternalApiServices
