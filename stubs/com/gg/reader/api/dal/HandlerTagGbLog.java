// Stand-in for the reader SDK's HandlerTagGbLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGbInfo;

/**
 * Receives each GB tag report of a running inventory, on the reader thread.
 */
public interface HandlerTagGbLog {
    void log(String readerName, LogBaseGbInfo info);
}
