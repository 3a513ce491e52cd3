// Stand-in for the InMobi SDK (not the real SDK): loads never fail, so no status is ever made.
package com.inmobi.ads;

public class InMobiAdRequestStatus {}
