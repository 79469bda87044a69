// Stand-in for the reader SDK's ParamGbReadUserdata parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Words of one GB user sub-area (area 0x30 + n) to report with each tag.
 */
public class ParamGbReadUserdata {
    final int area;
    final int start;
    final int len;

    public ParamGbReadUserdata(int area, int start, int len) {
        this.area = area;
        this.start = start;
        this.len = len;
    }
}
