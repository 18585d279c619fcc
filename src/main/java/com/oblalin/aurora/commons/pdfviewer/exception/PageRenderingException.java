/*
 * Wraps the failure to render a page and keeps which page it was in page.
 */
package com.oblalin.aurora.commons.pdfviewer.exception;

public class PageRenderingException extends Exception {
    public final int page;

    public PageRenderingException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }
}
