// Stand-in for the reader SDK's MsgBaseStop message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Stops a running inventory or carrier.
 */
public class MsgBaseStop extends MsgBase {
}
