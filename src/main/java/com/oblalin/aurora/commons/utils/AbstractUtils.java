/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.oblalin.aurora.commons.utils;

public abstract class AbstractUtils {

}
