// Stand-in for the reader SDK's HandlerTag6bOver callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBase6bOver;

/**
 * Called once on the reader thread when a 6B inventory ends.
 */
public interface HandlerTag6bOver {
    void log(String readerName, LogBase6bOver info);
}
