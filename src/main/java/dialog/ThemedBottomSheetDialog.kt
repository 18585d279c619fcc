package dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog built with the given theme (0: the default bottom sheet theme).
 */
class ThemedBottomSheetDialog(theme: Int, context: Context) : BottomSheetDialog(context, theme) {
    constructor(context: Context) : this(0, context)
}
