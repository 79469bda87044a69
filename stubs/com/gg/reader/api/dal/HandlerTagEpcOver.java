// Stand-in for the reader SDK's HandlerTagEpcOver callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseEpcOver;

/**
 * Called once on the reader thread when a 6C inventory ends.
 */
public interface HandlerTagEpcOver {
    void log(String readerName, LogBaseEpcOver info);
}
