// Stand-in for the SmartShow toolkit's Toolkit class: hands out the application context.
package com.coder.zzq.toolkit;

import android.content.Context;

/**
 * Holds the application context that {@code SmartShow.init} was given.
 */
public final class Toolkit {
    private static Context context;

    private Toolkit() {
    }

    /**
     * Called by SmartShow.init; keeps the application context of the given context.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * The application context given to SmartShow.init, or null before that.
     */
    public static Context getContext() {
        return context;
    }
}
