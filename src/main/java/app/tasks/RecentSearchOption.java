package app.tasks;

/**
 * Selects the FeedbackSubmitTask constructor (and so its job); only the argument's type is used.
 */
public final class RecentSearchOption {
    private RecentSearchOption() {
    }
}
