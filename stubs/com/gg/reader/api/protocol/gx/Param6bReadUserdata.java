// Stand-in for the reader SDK's Param6bReadUserdata parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Bytes of 6B tag memory to report with each tag, by absolute byte address.
 */
public class Param6bReadUserdata {
    final int start;
    final int len;

    public Param6bReadUserdata(int start, int len) {
        this.start = start;
        this.len = len;
    }
}
