package events;

/* A feedback value the user picked on a content page. */
public final class ValueEvent {
    public final Object value;

    public ValueEvent(Object value) {
        this.value = value;
    }
}
