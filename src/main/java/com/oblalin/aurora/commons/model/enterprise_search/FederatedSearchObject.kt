/*
 * Holds one federated search connector entry, with its type string, result total, connection and
 * selection flags and progress state, and maps that type to a display title or a connect-account
 * key. Both mapping methods compare type case-insensitively against fixed names and return an
 * empty string for anything else, including a null type.
 */
package com.oblalin.aurora.commons.model.enterprise_search

import android.content.Context
import com.oblalin.aurora.commons.R

data class FederatedSearchObject(
    var filterType: Int = 0,
    var type: String? = null,
    var connectorType: String? = null,
    var total: Int = -2,
    var isAccountConnected: Boolean = false,
    var isFederatedSearchSelected: Boolean = false,
    var hideProgressBar: Boolean = true,
    var isRemoved: Boolean = false,
    var progress: Int = 0) {

    /**
     * Reads and writes isAccountConnected itself; the JvmName annotations keep its accessors from
     * clashing with the setAccountConnected setter generated for isAccountConnected.
     */
    @get:JvmName("getAccountConnectedAlias") @set:JvmName("setAccountConnectedAlias")
    var accountConnected: Boolean
        get() = isAccountConnected
        set(value) { isAccountConnected = value }

    /**
     * Resolves the title from string resources through the given context, so "Google_Drive" yields
     * the fs_title_google_drive string.
     */
    fun filterTitle(context: Context): String? {
        return when {
            type.equals("confluence", true) -> {
                context.getString(R.string.es_confluence_title)
            }

            type.equals("google_drive", true) -> {
                context.getString(R.string.fs_title_google_drive)
            }

            type.equals("onedrive", true) -> {
                context.getString(R.string.es_onedrive_title)
            }

            type.equals("sharepoint_online", true) -> {
                context.getString(R.string.es_sharePoint_title)
            }

            type.equals("servicenow", true) -> {
                context.getString(R.string.es_service_now_title)
            }

            type.equals("jira", true) -> {
                context.getString(R.string.es_jira_title)
            }

            type.equals("dropbox", true) -> {
                context.getString(R.string.es_dropbox_title)
            }

            type.equals("box", true) -> {
                context.getString(R.string.es_box_title)
            }

            else -> {
                return ""
            }
        }
    }

    /**
     * Keys can differ from type, as "sharepoint_online" gives "sharepoint"; "jira" has a title
     * above but no branch here, so it gives an empty string.
     */
    fun mapConnectorToConnectAccount(context: Context): String? {
        when {
            type.equals("confluence", true) -> {
                return "confluence"
            }
            type.equals("google_drive", true) -> {
                return "googledrive"
            }
            type.equals("onedrive", true) -> {
                return "onedrive"
            }
            type.equals("sharepoint_online", true) -> {
                return "sharepoint"
            }
            type.equals("servicenow", true) -> {
                return "servicenow"
            }
            type.equals("dropbox", true) -> {
                return "dropbox"
            }

            type.equals("box", true) -> {
                return "box"
            }
            else -> {
                return ""
            }
        }
    }
}
