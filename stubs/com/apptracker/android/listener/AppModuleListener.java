// Stand-in for the Leadbolt AppTracker SDK (not the real SDK).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleLoaded(String location);
    void onModuleFailed(String location, String message, boolean cached);
    void onModuleClicked(String location);
    void onModuleCached(String location);
    void onModuleClosed(String location);
    void onMediaFinished(boolean fullyWatched);
}
