// Stand-in for the reader SDK's HandlerTagEpcLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseEpcInfo;

/**
 * Receives each 6C tag report of a running inventory, on the reader thread.
 */
public interface HandlerTagEpcLog {
    void log(String readerName, LogBaseEpcInfo info);
}
