// Stand-in for the Flurry analytics SDK (not the real SDK): nothing is recorded or sent.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static void onEndSession(Context context) {}

    public static class Builder {
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public void build(Context context, String apiKey) {}
    }
}
