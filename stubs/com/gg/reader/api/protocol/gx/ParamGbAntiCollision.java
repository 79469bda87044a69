// Stand-in for the reader SDK's ParamGbAntiCollision parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * GB/GJB anti-collision parameters CIN and CCN.
 */
public class ParamGbAntiCollision {
    final int cin;
    final int ccn;

    public ParamGbAntiCollision(int cin, int ccn) {
        this.cin = cin;
        this.ccn = ccn;
    }

    public int getCIN() {
        return cin;
    }

    public int getCCN() {
        return ccn;
    }
}
