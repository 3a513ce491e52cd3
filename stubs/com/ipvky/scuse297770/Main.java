// Stand-in for the Airpush SDK (not the real SDK): no ad is fetched or drawn; showing an ad that is not cached throws.
package com.ipvky.scuse297770;

import android.app.Activity;

public class Main {
    private boolean cached;

    public Main(Activity activity, AdListener listener) {}

    public void startInterstitialAd(AdConfig.AdType type, AdListener listener) {
        cached = true;
    }

    public void showCachedAd(AdConfig.AdType type, AdListener listener) {
        if (!cached) {
            throw new IllegalStateException("No cached ad");
        }
        cached = false;
    }
}
