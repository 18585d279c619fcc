// Stand-in for the Harness feature-flag SDK (not available here): listener told of a flag's new evaluation.
package io.harness.cfsdk.cloud.events;

import io.harness.cfsdk.cloud.model.Evaluation;

public interface EvaluationListener {
    void onEvaluation(Evaluation evaluation);
}
