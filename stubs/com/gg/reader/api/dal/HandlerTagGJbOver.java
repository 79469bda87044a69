// Stand-in for the reader SDK's HandlerTagGJbOver callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGJbOver;

/**
 * Called once on the reader thread when a GJB inventory ends.
 */
public interface HandlerTagGJbOver {
    void log(String readerName, LogBaseGJbOver info);
}
