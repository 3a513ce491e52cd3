// Stand-in for the Flurry ads SDK (not the real SDK): no ad is fetched or drawn; fetchAd makes it ready, displayAd reports it shown and closed.
package com.flurry.android.ads;

import android.content.Context;

public class FlurryAdInterstitial {
    private FlurryAdInterstitialListener listener;
    private boolean ready;

    public FlurryAdInterstitial(Context context, String adSpace) {}

    public void setTargeting(FlurryAdTargeting targeting) {}

    public void setListener(FlurryAdInterstitialListener adListener) {
        listener = adListener;
    }

    public void fetchAd() {
        ready = true;
        if (listener != null) {
            listener.onFetched(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void displayAd() {
        if (ready) {
            ready = false;
            if (listener != null) {
                listener.onDisplay(this);
                // onClose follows onDisplay at once here; Flurry calls it when the user closes the
                // ad.
                listener.onClose(this);
            }
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
