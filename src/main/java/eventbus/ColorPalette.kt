package eventbus

import android.content.Context
import io.reactivex.subjects.PublishSubject

/**
 * Process-wide relay of internal links to open (App.subscribeInternalLinkHandlerEventBus).
 */
class ColorPalette {

    /** A link to open from the given context. */
    data class InternalLinkEvent(val context: Context, val link: String?)

    val subject: PublishSubject<InternalLinkEvent> = PublishSubject.create()

    companion object {
        @JvmField
        var instance: ColorPalette? = null
    }
}
