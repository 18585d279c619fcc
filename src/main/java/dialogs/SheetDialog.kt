package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom sheet dialog, optionally with its own theme. */
class SheetDialog : BottomSheetDialog {
    constructor(context: Context) : super(context)
    constructor(themeResId: Int, context: Context) : super(context, themeResId)
}
