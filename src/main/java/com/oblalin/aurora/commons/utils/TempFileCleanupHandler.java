/*
 * Coroutine exception handler that deletes a file when a coroutine fails. It registers under
 * CoroutineExceptionHandler.Key, so kotlinx finds it in the coroutine context. The file is
 * whatever owner.locate returns for the stored directory and name, and it is deleted only if it
 * exists. The exception itself is neither logged nor rethrown.
 */
package com.oblalin.aurora.commons.utils;

import java.io.File;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class TempFileCleanupHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final FileLocator owner;
    public final String directory;
    public final String fileName;

    public TempFileCleanupHandler(FileLocator owner, String directory, String fileName) {
        super(CoroutineExceptionHandler.Key);
        this.owner = owner;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        File file = owner.locate(directory, fileName);

        if (file.exists()) {
            file.delete();
        }
    }
}
