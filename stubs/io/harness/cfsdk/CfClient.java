// Stand-in for the Harness feature-flag SDK's CfClient (not available here): every flag answers its default value.
package io.harness.cfsdk;

import io.harness.cfsdk.cloud.events.EvaluationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CfClient {
    private static CfClient instance;

    private final Map<String, List<EvaluationListener>> listeners = new HashMap<>();

    public static synchronized CfClient getInstance() {
        if (instance == null) {
            instance = new CfClient();
        }
        return instance;
    }

    /** Starts the client for an API key; with no flag service to reach, it is authorized at once and answers defaults. */
    public void initialize(android.content.Context context, String apiKey, io.harness.cfsdk.cloud.events.AuthCallback callback) {
        callback.authorizationSuccess(new io.harness.cfsdk.cloud.model.AuthInfo(), new io.harness.cfsdk.cloud.events.AuthResult(true, null));
    }

    /** No flag service is reachable, so the caller's default is the flag's value. */
    public boolean boolVariation(String evaluationId, boolean defaultValue) {
        return defaultValue;
    }

    public synchronized boolean registerEvaluationListener(String evaluationId, EvaluationListener listener) {
        List<EvaluationListener> list = listeners.get(evaluationId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(evaluationId, list);
        }
        return list.add(listener);
    }

    public synchronized void close() {
        listeners.clear();
    }
}
