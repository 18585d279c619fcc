package app.config.tasks;

/**
 * Selects a ConfigDatabaseTask constructor (and so its task type); only the argument's type is used.
 */
public final class ToolbarView {
    private ToolbarView() {
    }
}
