// Stand-in for the InMobi SDK (not the real SDK): initialising does nothing.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static void init(Context context, String accountId) {}
}
