// Stand-in for the Airpush SDK (not the real SDK): MainActivity only passes null, so no callbacks exist.
package com.ipvky.scuse297770;

public interface AdListener {}
