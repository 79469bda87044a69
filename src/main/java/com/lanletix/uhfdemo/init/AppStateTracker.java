package com.lanletix.uhfdemo.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a listener when the app comes to the foreground (its first activity starts) and when it
 * goes to the background (its last started activity stops).
 */
public class AppStateTracker {

    public interface AppStateChangeListener {
        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }

    public static void track(Application application, final AppStateChangeListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /** Activities started and not yet stopped; called on the main thread only. */
            private int startedCount = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    listener.appTurnIntoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedCount == 0) {
                    listener.appTurnIntoBackGround();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
