package config;

/**
 * Theme values that the config response sets for the running process; blank until set.
 */
public final class ThemeConfig {
    public static String alertTextColor = "";

    /** Background colour of the alert banner given by the config; blank until set. */
    public static String alertColor = "";

    public static String getAlertColor() {
        return alertColor;
    }

    private ThemeConfig() {
    }
}
