// Stand-in for the Harness feature-flag SDK's CfClient (not available here): it asks the flag service's client API
// for the evaluations of its API key (the stand-in server answers them from the seed's "flags"; app.network.BackendSetting
// points the service's address at this machine's backend, as it does the app's other fixed addresses), then answers
// each flag from them; a flag the service does not name answers the caller's default.
package io.harness.cfsdk;

import app.network.BackendSetting;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.harness.cfsdk.cloud.events.AuthCallback;
import io.harness.cfsdk.cloud.events.AuthResult;
import io.harness.cfsdk.cloud.events.EvaluationListener;
import io.harness.cfsdk.cloud.model.AuthInfo;
import io.harness.cfsdk.cloud.model.Evaluation;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CfClient {
    /** The flag service's client API, as the SDK addresses it. */
    static final String CLIENT_API = "https://config.ff.harness.io/api/1.0";

    private static CfClient instance;

    private final Map<String, List<EvaluationListener>> listeners = new HashMap<>();
    private final Map<String, Object> evaluations = new HashMap<>();
    private final OkHttpClient http = new OkHttpClient.Builder().addInterceptor(BackendSetting.INSTANCE).build();

    public static synchronized CfClient getInstance() {
        if (instance == null) {
            instance = new CfClient();
        }
        return instance;
    }

    /**
     * Starts the client for an API key: on a worker thread it fetches the key's evaluations, then tells the
     * callback (authorized, or failed with the error); listeners of a flag whose value changed are told too.
     */
    public void initialize(android.content.Context context, String apiKey, AuthCallback callback) {
        new Thread(() -> {
            Request request = new Request.Builder().url(CLIENT_API + "/client/env/evaluations").header("API-Key", apiKey).build();
            Map<String, Object> fetched = new HashMap<>();
            try (Response response = http.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("flag service answered " + response.code());
                for (JsonElement e : JsonParser.parseString(response.body().string()).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    JsonElement value = o.get("value");
                    fetched.put(o.get("flag").getAsString(), "boolean".equals(o.has("kind") ? o.get("kind").getAsString() : "")
                            ? (Object) value.getAsBoolean() : value.getAsString());
                }
            } catch (Exception e) {
                callback.authorizationSuccess(new AuthInfo(), new AuthResult(false, e));
                return;
            }
            List<Evaluation> changed = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, Object> e : fetched.entrySet()) {
                    Object old = evaluations.get(e.getKey());
                    if (old != null && !old.equals(e.getValue())) changed.add(new Evaluation(e.getKey(), e.getValue()));
                }
                evaluations.clear();
                evaluations.putAll(fetched);
            }
            callback.authorizationSuccess(new AuthInfo(), new AuthResult(true, null));
            for (Evaluation evaluation : changed) {
                List<EvaluationListener> told;
                synchronized (this) {
                    told = new ArrayList<>(listeners.getOrDefault(evaluation.getFlag(), new ArrayList<>()));
                }
                for (EvaluationListener listener : told) listener.onEvaluation(evaluation);
            }
        }, "cf-client").start();
    }

    /** The flag's value as the service evaluated it, or the caller's default when the service named no such flag. */
    public synchronized boolean boolVariation(String evaluationId, boolean defaultValue) {
        Object value = evaluations.get(evaluationId);
        return value instanceof Boolean ? (Boolean) value : value != null ? Boolean.parseBoolean(value.toString()) : defaultValue;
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
