package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's plain bottom sheet dialog. */
class AppBottomSheetDialog(context: Context) : BottomSheetDialog(context)
