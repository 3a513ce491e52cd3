// Stand-in for the InMobi SDK (not the real SDK): no ad is fetched or drawn; load makes it ready, show reports it displayed and dismissed.
package com.inmobi.ads;

import android.content.Context;
import java.util.Map;

public class InMobiInterstitial {
    private final InterstitialAdListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        if (listener != null) {
            // Fires within load here; the real SDK answers later, after a network fetch that may
            // call onAdLoadFailed.
            listener.onAdLoadSucceeded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            if (listener != null) {
                listener.onAdDisplayed(this);
                listener.onAdDismissed(this);
            }
        }
    }

    public interface InterstitialAdListener {
        void onAdRewardActionCompleted(InMobiInterstitial ad, Map rewards);
        void onAdDisplayed(InMobiInterstitial ad);
        void onAdDismissed(InMobiInterstitial ad);
        void onAdInteraction(InMobiInterstitial ad, Map params);
        void onAdLoadSucceeded(InMobiInterstitial ad);
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
        void onUserLeftApplication(InMobiInterstitial ad);
    }
}
