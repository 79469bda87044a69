// Stand-in for the reader SDK's ParamEpcReadTid parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * TID words to report with each tag, from word 0. Mode 0: up to len words (as many as the tag
 * has); mode 1: exactly len words, a shorter TID is a failed read.
 */
public class ParamEpcReadTid {
    final int mode;
    final int len;

    public ParamEpcReadTid(int mode, int len) {
        this.mode = mode;
        this.len = len;
    }
}
