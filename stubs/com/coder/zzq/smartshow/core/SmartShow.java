// Stand-in for SmartShow's entry point (com.coder.zzq.smartshow.core.SmartShow).
package com.coder.zzq.smartshow.core;

import android.app.Application;

import com.coder.zzq.toolkit.Toolkit;

/**
 * Remembers the application so that toasts can be shown without a caller context.
 */
public final class SmartShow {
    private SmartShow() {
    }

    public static void init(Application application) {
        Toolkit.init(application);
    }
}
