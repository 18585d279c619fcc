package apiclient

import retrofit2.Retrofit

/** The core API client: creates Retrofit services on the core client. */
class ApiClient(val retrofit: Retrofit) {
    /** A client on the Retrofit that the builder makes. */
    constructor(builder: api.ApiClientBuilder) : this(builder.build())

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
