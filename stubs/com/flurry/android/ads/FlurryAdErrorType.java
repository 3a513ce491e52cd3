// Stand-in for the Flurry ads SDK (not the real SDK): the stand-in never reports an error.
package com.flurry.android.ads;

public enum FlurryAdErrorType { FETCH, RENDER }
