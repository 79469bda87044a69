// Stand-in for the reader SDK's MsgBaseDestroyEpc message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Kills the 6C tags that match the filter, given their kill password.
 */
public class MsgBaseDestroyEpc extends MsgBase {
    String hexPassword;

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }
}
