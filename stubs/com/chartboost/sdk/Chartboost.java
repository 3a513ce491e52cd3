// Stand-in for the Chartboost SDK (not the real SDK): no ad is fetched or drawn; a cached location is ready until shown.
package com.chartboost.sdk;

import android.app.Activity;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static final Set<String> interstitials = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {}
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}

    // No ad is ever open, so the back press is never consumed.
    public static boolean onBackPressed() {
        return false;
    }

    public static void cacheRewardedVideo(String location) {
        rewardedVideos.add(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        // Showing only drops the cached video; no delegate hears of a view or a reward, as it
        // would with Chartboost.
        rewardedVideos.remove(location);
    }

    public static void cacheInterstitial(String location) {
        interstitials.add(location);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        interstitials.remove(location);
    }
}
