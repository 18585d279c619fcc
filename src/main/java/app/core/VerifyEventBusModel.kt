/*
 * Verification request in which every field has a default, so it can be built without arguments.
 */
package app.core

import android.content.Intent

data class VerifyEventBusModel(val email:String = "",val intent: Intent?=null,val comingFrom: String="WritePost"
                               ,val shareFlow:String = "shareflow")
