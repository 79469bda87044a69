// Stand-in for the reader SDK's HandlerTagGbOver callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGbOver;

/**
 * Called once on the reader thread when a GB inventory ends.
 */
public interface HandlerTagGbOver {
    void log(String readerName, LogBaseGbOver info);
}
