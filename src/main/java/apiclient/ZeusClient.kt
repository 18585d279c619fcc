package apiclient

import retrofit2.Retrofit

/** Holds the Retrofit client that the Zeus services are created from. */
class ZeusClient(val client: Retrofit)
