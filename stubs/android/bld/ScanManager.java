// Stand-in for the handheld's vendor system API class android.bld.ScanManager (scan key owner).
package android.bld;

import android.content.Context;

/**
 * Decides who handles the handheld's scan key: the system (true) or the foreground app (false).
 */
public class ScanManager {
    private static ScanManager defaultInstance;

    private boolean handleKey = true;

    private ScanManager() {
    }

    public static synchronized ScanManager getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new ScanManager();
        }
        return defaultInstance;
    }

    /**
     * True: the system handles the scan key; false: the key goes to the app.
     */
    public synchronized void setHandleKey(boolean handleKey) {
        this.handleKey = handleKey;
    }

    public synchronized boolean isHandleKey() {
        return handleKey;
    }
}
