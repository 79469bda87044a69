// Stand-in for the handheld's vendor system API class android.bld.DeviceManager (device info).
package android.bld;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device information from the system.
 */
public class DeviceManager {

    /**
     * The IMEI that TelephonyManager gives for the SIM slot, or null when there is none or the
     * app may not read it.
     */
    public String getIMEI(int slot) {
        Context context = currentApplication();
        TelephonyManager telephony = context == null ? null : context.getSystemService(TelephonyManager.class);
        if (telephony == null) {
            return null;
        }
        try {
            return telephony.getImei(slot);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The running application, which the framework keeps in ActivityThread (not public API).
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
