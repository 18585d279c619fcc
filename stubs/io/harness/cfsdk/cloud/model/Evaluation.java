// Stand-in for the Harness feature-flag SDK (not available here): one flag's evaluated value.
package io.harness.cfsdk.cloud.model;

public class Evaluation {
    private final String flag;
    private final Object value;

    public Evaluation(String flag, Object value) {
        this.flag = flag;
        this.value = value;
    }

    public String getFlag() {
        return flag;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        return (T) value;
    }
}
