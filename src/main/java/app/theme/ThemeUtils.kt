package app.theme

import com.oblalin.aurora.commons.utils.CommonUtils

/** The app's theme colours, from the organisation's branding. */
object ThemeUtils {
    /** The brand colour. */
    @JvmStatic
    fun getBrandColor(): Int = CommonUtils.getBrandColor()

    /** The colour of links and section titles: the brand colour. */
    @JvmStatic
    fun getAccentColor(): Int = CommonUtils.getBrandColor()

    /**
     * The tabs of the sfcore search results: the top results, then the external file search of each connection that the
     * sfcore config answers hold: ServiceNow when the tenant has it connected (org config), SharePoint when the person has
     * (user config).
     */
    @JvmStatic
    fun getGlobalSearchTabs(): ArrayList<String> {
        val tabs = arrayListOf("top")
        if (app.events2.AppSettings.mainPrefs.getBoolean("hasConnectedServicenowAccount", false)) tabs.add("servicenow")
        if (app.settings.AppPreferences.getPrefsInstance().preferences.getBoolean("connectedsharePointAccount", false)) tabs.add("sharepoint")
        return tabs
    }
}
