// Stand-in for the AppLovin SDK (not the real SDK): an ad carries no content.
package com.applovin.sdk;

public interface AppLovinAd {}
