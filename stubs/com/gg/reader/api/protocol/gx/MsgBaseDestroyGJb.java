// Stand-in for the reader SDK's MsgBaseDestroyGJb message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Kills the GJB tags that match the filter, given their kill password.
 */
public class MsgBaseDestroyGJb extends MsgBase {
    String hexPassword;

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
