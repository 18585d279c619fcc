/*
 * Static helpers that views and adapters call from Java: adding cards, looking up dimensions,
 * showing and hiding views, inflating layouts, and setting a tile title. Most of them forward to
 * Kotlin helpers.
 */
package app.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.q_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.notification.NotificationCardModel
import config.AppConfig
import tilemodel.TileItem
import kotlin.jvm.internal.Intrinsics

/**
 * The view helpers of ViewUtils.kt under the names that callers use (ViewUtils.addItem(...),
 * ViewUtils.inflateBinding(...) ...), for any parent view group.
 */
object ViewUtils {

    /** Adds a notification settings card (title, flag, its items, view type) to the list. */
    @JvmStatic
    fun addItem(id: Int, flag: Boolean?, items: ArrayList<*>, position: Int, entries: q_2<in NotificationCardModel>) =
        addEntry(id, flag, items, position, entries)

    /**
     * Same as addItem; both forward to addEntry with the same arguments.
     */
    @JvmStatic
    fun addCard(id: Int, flag: Boolean?, items: ArrayList<*>, position: Int, entries: q_2<in NotificationCardModel>) =
        addEntry(id, flag, items, position, entries)

    /**
     * Stores the notification voice setting in AppConfig.
     */
    @JvmStatic
    fun applyFlag(enabled: Boolean) = AppConfig.getInstance().setNotificationVoice(enabled)

    @JvmStatic
    fun getDimension(view: View, id: Int): Float = view.getDimension2(id)

    /**
     * Same lookup as getDimension.
     */
    @JvmStatic
    fun getDimension2(view: View, id: Int): Float = view.getDimension2(id)

    @JvmStatic
    fun getLayoutInflater(parent: ViewGroup, parameterName: String?): LayoutInflater {
        // Throws NullPointerException naming parameterName when Java passes a null parent.
        Intrinsics.checkNotNullParameter(parent, parameterName)
        return LayoutInflater.from(parent.context)
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The first ViewGroup only supplies the context. parent and attach decide where the binding's
     * root is placed.
     */
    @JvmStatic
    fun inflateBinding(
        context: ViewGroup, layoutId: Int, parent: ViewGroup?, attach: Boolean, component: DataBindingComponent?
    ): ViewDataBinding? = DataBindingUtil.inflate(LayoutInflater.from(context.context), layoutId, parent, attach, component)

    @JvmStatic
    fun inflateView(context: ViewGroup, layoutId: Int, parent: ViewGroup?, attach: Boolean, expression: String?): View {
        val view = LayoutInflater.from(context.context).inflate(layoutId, parent, attach)
        // Throws with expression as its message if inflation returned null.
        Intrinsics.checkNotNullExpressionValue(view, expression)
        return view
    }

    /**
     * Forwards to the view's setItemTitle with the same arguments.
     */
    @JvmStatic
    fun setTitleFromResource(view: View, id: Int, expression: String?, item: TileItem) = view.setItemTitle(id, expression, item)
}
