package com.oblalin.aurora.zeus.navigation_drawer.chats

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The chats sheet of the zeus home; its sheet opens full height (BottomSheetShowListener). */
class ChatsBottomSheetFragment : BottomSheetDialogFragment()
