package apiclient

import retrofit2.Retrofit

/** Holds the Retrofit client that the ExternalApi services are created from. */
class ExternalApiClient(val client: Retrofit)
