package dialogs

/** The unread alerts sheet of the home shell: the app's bottom sheet dialog. */
typealias AlertsDialog = BottomSheetDialog
