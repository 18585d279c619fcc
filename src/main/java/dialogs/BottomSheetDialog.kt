package dialogs

import android.content.Context

/** The app's bottom sheet dialog, built with its theme first. */
class BottomSheetDialog(theme: Int, context: Context) :
    com.google.android.material.bottomsheet.BottomSheetDialog(context, theme)
