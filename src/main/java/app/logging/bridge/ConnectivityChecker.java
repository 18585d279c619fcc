/*
 * Reports whether an active network is connected, using ConnectivityManager on the object held in
 * context. getInstance() creates the shared instance lazily under a class lock. A missing service,
 * no active network and any exception, including a failed cast of context, all give false.
 */
package app.logging.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bugfender.sdk.e2_2;

import io.reactivex.subjects.PublishSubject;

public final class ConnectivityChecker implements e2_2 {

    public static ConnectivityChecker instance;
    public Object context;

    public static ConnectivityChecker getInstance() {
        if (instance == null) synchronized (ConnectivityChecker.class) {
            if (instance == null) {
                ConnectivityChecker checker = new ConnectivityChecker();
                checker.context = PublishSubject.create();
                instance = checker;
            }
        }
        return instance;
    }

    @Override
    public boolean a() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)((Context)context).getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                // getActiveNetworkInfo() returns null when no network is active, and that counts
                // as disconnected.
                return activeNetwork != null && activeNetwork.isConnected();
            }
        } catch (Exception ignored) {}
        return false;
    }
}
