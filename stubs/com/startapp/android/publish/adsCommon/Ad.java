// Stand-in for the StartApp SDK (not the real SDK): an ad carries no content.
package com.startapp.android.publish.adsCommon;

public class Ad {}
