package com.oblalin.aurora.commons.database.core;

/**
 * Told on the main thread when a background database task has finished, with the task's result.
 */
public interface DbEventListener {
    void dbCallback(Object obj);
}
