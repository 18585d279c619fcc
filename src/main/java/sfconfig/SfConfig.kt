package sfconfig

import config.AppConfig

/** The signed-in sfcore user's brand colour and ids. */
object SfConfig {
    @JvmStatic
    fun getBrandColor(): Int = AppConfig.getBrandColor()

    @JvmStatic
    fun getCurrentPeopleId(): String = AppConfig.getCurrentPeopleId()

    @JvmStatic
    fun getCurrentSfUserId(): String? = AppConfig.getCurrentUserId()
}
