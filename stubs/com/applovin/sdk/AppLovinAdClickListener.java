// Stand-in for the AppLovin SDK (not the real SDK): nothing can be clicked, so this is never called.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
