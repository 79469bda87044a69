// Stand-in for the reader SDK's ParamEpcReadReserved parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Words of the reserved bank to report with each 6C tag.
 */
public class ParamEpcReadReserved {
    final int start;
    final int len;

    public ParamEpcReadReserved(int start, int len) {
        this.start = start;
        this.len = len;
    }

    public int getStart() {
        return start;
    }

    public int getLen() {
        return len;
    }
}
