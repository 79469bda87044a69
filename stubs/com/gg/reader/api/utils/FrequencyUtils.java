// Stand-in for the reader SDK's FrequencyUtils helper (com.gg.reader.api.utils). Its band table
// is the one the module stand-in (protocol.gx.SimulatedModule) works with.
package com.gg.reader.api.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FrequencyUtils {

    /**
     * Band index -> segments of {first channel kHz, spacing kHz, channel count}. The order is the
     * order of the band spinner's entries (string-array setting_frequent).
     */
    private static final int[][][] BANDS = {
            {{920125, 250, 20}},                     // 0 China 920-925 MHz
            {{840125, 250, 20}},                     // 1 China 840-845 MHz
            {{840125, 250, 20}, {920125, 250, 20}},  // 2 China 840-845 + 920-925 MHz
            {{902750, 500, 50}},                     // 3 FCC 902-928 MHz
            {{865700, 600, 4}},                      // 4 ETSI 865-868 MHz
    };

    private FrequencyUtils() {
    }

    /**
     * The channel frequencies of band freqRangeIndex in MHz, ascending, e.g. "920.125"; a
     * position in this list is the module's frequency cursor. Empty for an unknown band.
     */
    public static List<String> indexGetFre(int freqRangeIndex) {
        List<String> points = new ArrayList<>();
        if (freqRangeIndex < 0 || freqRangeIndex >= BANDS.length) {
            return points;
        }
        for (int[] segment : BANDS[freqRangeIndex]) {
            for (int i = 0; i < segment[2]; i++) {
                points.add(String.format(Locale.ROOT, "%.3f", (segment[0] + i * segment[1]) / 1000.0));
            }
        }
        return points;
    }
}
