// Stand-in for the reader SDK's MsgAppReset message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Restarts the module.
 */
public class MsgAppReset extends MsgBase {
}
