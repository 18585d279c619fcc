/*
 * Email plus a logging flag, false by default, and a unique id, empty by default.
 */
package app.core

data class VerifyEmailModel(val email:String, val logUserProperties:Boolean=false,val uniqueId:String = "")
