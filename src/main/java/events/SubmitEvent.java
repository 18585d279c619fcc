package events;

/* The user submitted the feedback of a content page. */
public final class SubmitEvent {
}
