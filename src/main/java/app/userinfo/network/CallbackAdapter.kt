package app.userinfo.network

import retrofit2.Call
import retrofit2.Callback

/**
 * Lets a typed call be handled by the untyped callbacks of this package, which cast the body to
 * the type their branch expects.
 */
@Suppress("UNCHECKED_CAST")
internal fun Call<*>.enqueue(callback: Callback<Any>) = (this as Call<Any>).enqueue(callback)
