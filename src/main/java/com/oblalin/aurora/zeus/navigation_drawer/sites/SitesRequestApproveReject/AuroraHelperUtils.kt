package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

/** A DI module of the app (service factories take it) and a holder of small helpers. */
class AuroraHelperUtils {
    companion object {
        /** Appends key in double quotes, escaping line breaks and quotes (multipart header form). */
        @JvmStatic
        fun appendQuotedString(target: StringBuilder, key: String) {
            target.append('"')
            for (ch in key) {
                when (ch) {
                    '\n' -> target.append("%0A")
                    '\r' -> target.append("%0D")
                    '"' -> target.append("%22")
                    else -> target.append(ch)
                }
            }
            target.append('"')
        }

        /** Marks the chosen delete option of an award's action sheet (0 with points, 1 without). */
        @JvmStatic
        fun updateDeleteRadioSelection(view: databinding.AwardActionSheetBinding, deleteFlag: Int) =
            ConnectorCountCollector.updateDeleteRadioSelection(view, deleteFlag)

        /** The profile screen of profileId ("" for the signed-in user). */
        @JvmStatic
        fun newProfileFragment(profileId: String): androidx.fragment.app.Fragment =
            ConnectorCountCollector.newProfileFragment(profileId)
    }
}
