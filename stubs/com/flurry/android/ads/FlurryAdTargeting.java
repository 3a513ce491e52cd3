// Stand-in for the Flurry ads SDK (not the real SDK): targeting is ignored.
package com.flurry.android.ads;

public class FlurryAdTargeting {
    public void setEnableTestAds(boolean enableTestAds) {}
}
