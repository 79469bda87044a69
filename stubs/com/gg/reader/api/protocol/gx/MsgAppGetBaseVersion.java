// Stand-in for the reader SDK's MsgAppGetBaseVersion message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Asks for the module's baseband firmware version.
 */
public class MsgAppGetBaseVersion extends MsgBase {
    String baseVersions;

    public String getBaseVersions() {
        return baseVersions;
    }
}
