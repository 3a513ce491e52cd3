// Stand-in for the Leadbolt AppTracker SDK (not the real SDK): nothing goes on the network; a cached location is ready until shown.
package com.apptracker.android.track;

import android.content.Context;
import com.apptracker.android.listener.AppModuleListener;
import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    public static final boolean ENABLE_AUTO_CACHE = true;
    private static final Set<String> cached = new HashSet<>();
    private static AppModuleListener listener;

    public static void startSession(Context context, String apiKey, boolean autoCache) {}

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static boolean isAdReady(String location) {
        return cached.contains(location);
    }

    public static void destroyModule() {
        cached.clear();
    }

    public static void loadModuleToCache(Context context, String location) {
        cached.add(location);
        if (listener != null) {
            listener.onModuleCached(location);
        }
    }

    public static void loadModule(Context context, String location) {
        // An uncached location does nothing here, while Leadbolt's loadModule fetches and shows an
        // ad for it.
        if (cached.remove(location) && listener != null) {
            listener.onModuleLoaded(location);
            listener.onModuleClosed(location);
        }
    }
}
