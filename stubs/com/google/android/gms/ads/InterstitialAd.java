// Stand-in for the AdMob SDK (not the real SDK): no ad is fetched or drawn; loadAd makes it loaded, show reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                // Closed is reported inside show; AdMob calls onAdClosed only after the user
                // dismisses the ad.
                listener.onAdClosed();
            }
        }
    }
}
