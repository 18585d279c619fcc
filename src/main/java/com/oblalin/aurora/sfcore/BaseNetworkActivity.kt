/*
 * Turns network failures and HTTP error responses into Throwables whose message is one of a few
 * fixed codes.
 */
package com.oblalin.aurora.sfcore

import android.system.ErrnoException
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.utils.SfAppUtils
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException

abstract class BaseNetworkActivity : NavigationDrawerActivity() {


    /**
     * Checks run in this order. A socket timeout gives ERROR_TIMEOUT, even when offline.
     * Otherwise, no internet gives ERROR_INTERNETCONNECTION, as do errno 101 and a cause's cause
     * whose text contains "Network is unreachable". An UnknownHostException in the throwable or
     * its cause's cause gives ERROR_TIMEOUT. Anything else, including null, gives "Genric".
     */
    fun mapException(t: Throwable?): Throwable {
        val returnThrowable: Throwable
        if (t is SocketTimeoutException) {

            returnThrowable = Throwable("ERROR_TIMEOUT")

        } else { val currentStatus = SfAppUtils.isInternetAvailable()
            if (!currentStatus) {
                returnThrowable = Throwable("ERROR_INTERNETCONNECTION")
            } else {
                if (t is ConnectException) {
                    if (t.cause?.cause is ErrnoException) {
                        val errnoException = (t.cause?.cause) as ErrnoException

                        // 101 is ENETUNREACH
                        if (errnoException.errno == 101) {
                            return Throwable("ERROR_INTERNETCONNECTION")
                        }
                    }
                }
                if ("${t?.cause?.cause}".contains("Network is unreachable")) {
                    returnThrowable = Throwable("ERROR_INTERNETCONNECTION")
                } else if ("$t".contains("UnknownHostException") || "${t?.cause?.cause}".contains(
                        "UnknownHostException"
                    )
                ) {
                    returnThrowable = Throwable("ERROR_TIMEOUT")
                } else {
                    returnThrowable = Throwable("Genric")
                }
            }
        }
        return returnThrowable
    }

    /**
     * Only 500, 502, 503 and 504 map to ERROR_SERVICE_NOT_AVAILABLE. Every other code, such as
     * 501, any 4xx or even a success code, gives "Genric".
     */
    fun mapResponse(response: Response<*>): Throwable {
        val status: Int
        status = response.code()
        if (status == 500 || status == 502 || status == 503 || status == 504) {
            return Throwable("ERROR_SERVICE_NOT_AVAILABLE")
        } else {
            return Throwable("Genric")
        }


    }
}
