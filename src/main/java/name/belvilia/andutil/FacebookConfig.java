/*
 * Holds the app id and sign-on flag in static fields; until initFacebook runs, the getters return
 * null and false.
 */
package name.belvilia.andutil;

public class FacebookConfig {
    private static String sAppId;
    private static boolean sUseSingleSignOn;

    public static void initFacebook(String appId, boolean useSingleSignOn) {
        sAppId = appId;
        sUseSingleSignOn = useSingleSignOn;
    }

    public static String getAppId() {
        return sAppId;
    }

    public static boolean useSingleSignOn() {
        return sUseSingleSignOn;
    }
}
