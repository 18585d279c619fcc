package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom-sheet dialog in the given theme. */
class AppDialog(theme: Int, context: Context) : BottomSheetDialog(context, theme)
