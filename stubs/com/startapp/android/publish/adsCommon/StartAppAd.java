// Stand-in for the StartApp SDK (not the real SDK): no ad is fetched or drawn; loadAd makes it ready, showAd reports it displayed and hidden.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {}

    public void loadAd(AdMode mode, AdEventListener listener) {
        ready = true;
        if (listener != null) {
            // Fires within loadAd here; the real SDK answers later, after a network fetch.
            listener.onReceiveAd(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            return false;
        }
        ready = false;
        if (listener != null) {
            listener.adDisplayed(this);
            listener.adHidden(this);
        }
        return true;
    }

    public enum AdMode { AUTOMATIC }
}
