package account

import app.config.tasks.DatabaseTaskRunner
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable

/**
 * The zeus app's in-memory session: the signed-in user's ids, token and org settings, filled
 * from the stored AppConfigTable row and from the config calls. clear() drops it on sign-out.
 */
object AccountSession {
    @JvmField var token: String? = null
    @JvmField var peopleId: String? = null
    @JvmField var accountKey: String? = null
    @JvmField var brandColor: String? = null
    @JvmField var facebookAppId: String? = null
    @JvmField var fileUploadAllowed: String? = null
    @JvmField var harnessKey: String? = null
    @JvmField var deployEnv: String? = null
    @JvmField var serviceNowName: String? = null
    @JvmField var enterpriseSearchData: String? = null
    @JvmField var feedSort: String? = null
    @JvmField var feedFilter: String? = null

    /** The deploy environment in the session, else the one stored in the zeus AppConfigTable. */
    @JvmStatic
    fun currentDeployEnv(): String? = deployEnv ?: DatabaseTaskRunner.queryAppConfig("deploy_env")

    /** Takes the stored config row (an AppConfigTable; anything else is ignored) into the session. */
    @JvmStatic
    fun saveAppConfig(row: Any?) {
        val appConfigTable = row as? AppConfigTable ?: return
        token = appConfigTable.accessToken
        peopleId = appConfigTable.peopleId
        brandColor = appConfigTable.brandColor
        facebookAppId = appConfigTable.facebookAppId
        fileUploadAllowed = appConfigTable.fileUploadAllowed
        harnessKey = appConfigTable.harnessKey
        deployEnv = appConfigTable.deployEnv
        serviceNowName = appConfigTable.customServiceNowName
        enterpriseSearchData = appConfigTable.enterpriseSearch
    }

    @JvmStatic
    fun clear() {
        token = null; peopleId = null; accountKey = null; brandColor = null; facebookAppId = null
        fileUploadAllowed = null; harnessKey = null; deployEnv = null; serviceNowName = null
        enterpriseSearchData = null; feedSort = null; feedFilter = null
    }
}
