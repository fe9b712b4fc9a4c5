// Replacement for XFrame's XFrame entry point (no registry serves XFrame): keeps the app context and the resumed activity.
package com.youth.xframe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context for the utilities, and the activity in front for dialogs that
 * have no caller context (the update check).
 */
public class XFrame {

    private static Context context;
    private static Activity topActivity;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { topActivity = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (topActivity == a) topActivity = null; }
        });
    }

    public static Context getContext() {
        return context;
    }

    /** The last resumed activity that is not yet destroyed, or null. */
    public static Activity getTopActivity() {
        return topActivity;
    }
}
