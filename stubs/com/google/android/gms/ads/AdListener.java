// Stand-in for the AdMob SDK (not the real SDK).
package com.google.android.gms.ads;

/**
 * Only three callbacks; AdMob's AdListener also has onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClosed() {}
}
