// Stand-in for the reader SDK's MsgBaseDestroyGb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Kills the GB tags that match the filter, given their kill password.
 */
public class MsgBaseDestroyGb extends MsgBase {
    String hexPassword;

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
