package apiclient

import retrofit2.Retrofit

/** Holds the Retrofit client that the Aws services are created from. */
class AwsClient(val client: Retrofit)
