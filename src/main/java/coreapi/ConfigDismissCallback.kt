package coreapi

import android.util.Log
import app.config.ConfigRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the core (type 1) alert dismissal; the alert was already removed on screen, so only
 * the outcome is logged. responseType 0 is the dismiss call.
 */
class ConfigDismissCallback(val owner: ConfigRepository, val responseType: Int) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            Log.e("DismissAlert", " dismiss alert failed: code " + response.code())
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        Log.e("DismissAlert", " dismiss alert failed: " + t.message)
        t.printStackTrace()
    }
}
