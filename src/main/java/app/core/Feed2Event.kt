/*
 * Feed event that pairs an optional Intent with an optional origin label.
 */
package app.core

import android.content.Intent

data class Feed2Event(val intent:Intent?,val comeFrom:String?)
