// Stand-in for SmartShow's toast helper (com.coder.zzq.smartshow.toast.SmartToast).
package com.coder.zzq.smartshow.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.coder.zzq.toolkit.Toolkit;

/**
 * Shows short Android toasts with the application context from SmartShow.init. Callers may be on
 * any thread; the toast is always shown on the main thread.
 */
public final class SmartToast {
    private SmartToast() {
    }

    /**
     * A toast at the system's default position.
     */
    public static void show(CharSequence text) {
        onMainThread(() -> Toast.makeText(Toolkit.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * A toast in the middle of the screen.
     */
    public static void showInCenter(CharSequence text) {
        onMainThread(() -> {
            Toast toast = Toast.makeText(Toolkit.getContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * A toast in the middle of the screen with the text of a string resource.
     */
    public static void showInCenter(@StringRes int textRes) {
        showInCenter(Toolkit.getContext().getString(textRes));
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
