// Stand-in for the reader SDK's MsgAppRestoreDefault message (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * Restores the module's factory settings.
 */
public class MsgAppRestoreDefault extends MsgBase {
}
