/*
 * Restart request options: the flags default to false and every nullable field defaults to null.
 */
package app.core

data class RestartApplicationModel(val logout:String? = null, val appUpdate:Boolean = false, val migrate:Boolean = false, val salesforceEmail:String? = null,
                                   val intent: android.content.Intent? = null)
