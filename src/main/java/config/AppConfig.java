package config;

/**
 * The app's settings.
 */
public class AppConfig {

    /**
     * The app open ad unit id: a placeholder, no real account's.
     */
    private static final String APP_OPEN_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until init runs; tests replace it to make loads fail.
     */
    public static String appOpenAdUnitId;

    /**
     * Sets the ad unit ids; it runs before any ad is loaded.
     */
    public static void init() {
        appOpenAdUnitId = APP_OPEN_AD_UNIT_ID;
    }
}
