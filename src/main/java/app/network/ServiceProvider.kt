package app.network

import retrofit2.Retrofit

/**
 * Hands out the Retrofit instance that token calls are created from.
 */
class ServiceProvider(val retrofit: Retrofit?)
