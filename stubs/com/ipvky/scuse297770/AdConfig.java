// Stand-in for the Airpush SDK (not the real SDK): settings are ignored.
package com.ipvky.scuse297770;

public class AdConfig {
    public static void setAppId(int appId) {}
    public static void setApiKey(String apiKey) {}
    public static void setCachingEnabled(boolean cachingEnabled) {}
    public static void setPlacementId(int placementId) {}

    public enum AdType { smartwall }
}
