package com.oblalin.aurora.commons.pdfviewer.link;

import t4.LinkEvent;

/**
 * Implement this interface to create your own link handling
 */
public interface LinkHandler {
    /**
     * Handle link source event in PDF document
     */
    void handleLinkEvent(LinkEvent event);
}
