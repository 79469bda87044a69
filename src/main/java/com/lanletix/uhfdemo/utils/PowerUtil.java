package com.lanletix.uhfdemo.utils;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Switches the UHF module's power by writing to its power node.
 */
public class PowerUtil {

    /** Power control node of the UHF module: "1" powers it on, "0" off. */
    public static final String POWER_NODE = "/sys/class/uhf/power";

    /**
     * Writes value ("1" on, "0" off) to the power node. Where the node can't be written, the
     * failure is logged and nothing else happens.
     */
    public static void power(String value) {
        try (FileOutputStream out = new FileOutputStream(POWER_NODE)) {
            out.write(value.getBytes());
        } catch (IOException e) {
            Log.e("PowerUtil", "power " + value + " failed: " + e.getMessage());
        }
    }
}
