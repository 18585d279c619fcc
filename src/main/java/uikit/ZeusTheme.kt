package uikit

import config.AppConfig

/** The signed-in zeus user's brand colour and id. */
object ZeusTheme {
    @JvmStatic
    fun getBrandColor(): Int = AppConfig.getBrandColor()

    @JvmStatic
    fun getCurrentPeopleId(): String = AppConfig.getCurrentPeopleId()
}
