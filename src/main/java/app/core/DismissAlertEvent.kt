/*
 * Carries an alert id as a mutable property, empty by default.
 */
package app.core

data class DismissAlertEvent (var alertId:String = "")
