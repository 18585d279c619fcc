/*
 * Top-level helpers for views and lists that inflate layouts and data bindings from a view's own
 * context, resolve dimension, color and string resources, build strings without separators, write
 * a Parcel list header and pass a flag to AppConfig. The functions are independent of each other
 * and keep no state. Several take an expression or parameter name only to pass it to Intrinsics
 * null checks, which throw NullPointerException naming that text when the checked value is null.
 */
package app.inflate

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.compose.runtime.snapshots.q_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.Api
import config.AppConfig
import java.util.Arrays
import java.util.Locale
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics
import app.notification.NotificationCardModel as ListEntry
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.zone.TzdbZoneRulesProvider
import tilemodel.TileItem

/**
 * getDimension returns the resource converted to pixels for the current display metrics, as a
 * Float.
 */
fun View.getDimension2(@DimenRes id: Int) = context.resources.getDimension(id)
/**
 * Int arithmetic wraps on overflow. For example, time 3, a list hashCode of 7 and multiplier 31
 * give (3 + 7) * 31 = 310.
 */
inline fun <T> ArrayList<T>.hashCombine(time: Int, multiplier: Int) = ((time + hashCode()) * multiplier)

fun RecyclerView.inflater(parameterName: String?): LayoutInflater {
    Intrinsics.checkNotNullParameter(this, parameterName)
    return LayoutInflater.from(context)
}

inline fun RecyclerView.inflateView(layoutId: Int, parent: RecyclerView?, attach: Boolean, expression: String?): View {
    // When attach is true, LayoutInflater returns the parent rather than the inflated layout root,
    // so which view comes back depends on attach.
    val view = LayoutInflater.from(context).inflate(layoutId, parent, attach)
    Intrinsics.checkNotNullExpressionValue(view, expression)
    return view
}

/**
 * The receiver only supplies the context, and the binding is attached to the separate parent
 * argument only when attach is true.
 */
fun <T : ViewDataBinding> android.view.ViewGroup.inflateBinding(
    layoutId: Int, parent: android.view.ViewGroup?, attach: Boolean, dataBindingComponent: DataBindingComponent?
): T? = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, attach, dataBindingComponent)

fun concat(timestamp: Long, suffix: String?): String {
    return "" + timestamp + suffix
}

/**
 * A null prefix makes the StringBuilder constructor throw, while a null field is appended as the
 * text null.
 */
fun appendField(prefix: String?, field: TemporalField?): String =
    StringBuilder(prefix).append(field).toString()

/**
 * The Boolean is appended as true, false or null, with nothing between it and its neighbours.
 */
fun concatWithFlag(prefix: String?, first: String?, second: String?, flag: Boolean?, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(first).append(second).append(flag).append(suffix)

/**
 * Values are joined with no separator, so 9:00 and Ann give 9:00Ann, and null arguments appear as
 * null.
 */
fun joinStrings(time: String?, author: String?, avatar: String?, title: String?, desc: String?): StringBuilder =
        StringBuilder().append(time).append(author).append(avatar)
                .append(title)
                .append(desc)

fun loadZoneRulesProviders(): Iterator<TzdbZoneRulesProvider> {
    // Failures are reported the same way a service lookup reports them
    try {
        return Arrays.asList(TzdbZoneRulesProvider()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

fun <T> Parcel.writeListHeader(value: Int, list: ArrayList<T>): Iterator<T> {
    // A reader must take value first and then size, before the elements the caller writes from the
    // returned iterator. For example, value 5 with a three-item list writes 5 and then 3.
    writeInt(value)
    writeInt(list.size)
    return list.iterator()
}

fun addEntry(id: Int, flag: Boolean?, items: ArrayList<*>, position: Int, entries: q_2<in ListEntry>) {
    entries.add(ListEntry(id, flag, items, position))
}

fun View.setBackgroundColorRes(@ColorRes color: Int) =
    setBackgroundColor(context.getColor(color))

fun View.setItemTitle(@StringRes id: Int, expression: String?, item: TileItem) {
    val title = context.getString(id)
    Intrinsics.checkNotNullExpressionValue(title, expression)
    // The resolved text replaces any title the item already had.
    item.title = title
}

fun Api.ApiOptions?.checkNoOptions() {
    // Any options object is rejected as being of the wrong type
    if (this != null) {
        throw ClassCastException()
    }
}

fun StringBuilder.concatString(timestamp: String?, author: String?, title: Int?, desc: String?) {
    // Appends to the receiver in place, with the Int title written in decimal and no separators.
    this.append(timestamp)
            .append(author)
            .append(title)
            .append(desc)

}

inline fun Boolean.applyUpdateSetting() {
    AppConfig.getInstance().setNotificationVoice(this)
}

/**
 * Lowercasing depends on the locale, so TITLE with Locale.ROOT becomes title. A null expected
 * value never matches.
 */
fun String.loweredEquals(locale: Locale, expression: String?, expected: String?): Boolean {
    val lowered = this.lowercase(locale)
    Intrinsics.checkNotNullExpressionValue(lowered, expression)
    return expected == lowered
}
