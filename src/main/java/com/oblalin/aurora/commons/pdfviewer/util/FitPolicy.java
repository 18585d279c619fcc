/*
 * Three fit choices, declared in the order WIDTH, HEIGHT, BOTH.
 */
package com.oblalin.aurora.commons.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
