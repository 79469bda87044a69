// Stand-in for the reader SDK's ParamEpcReadUserdata parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Words of the user area to report with each 6C or GJB tag.
 */
public class ParamEpcReadUserdata {
    final int start;
    final int len;

    public ParamEpcReadUserdata(int start, int len) {
        this.start = start;
        this.len = len;
    }
}
