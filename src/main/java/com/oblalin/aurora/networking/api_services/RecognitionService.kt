package com.oblalin.aurora.networking.api_services

/** Retrofit service of the recognition hub; endpoints are declared here as callers use them. */
interface RecognitionService
