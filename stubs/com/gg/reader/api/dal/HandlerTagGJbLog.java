// Stand-in for the reader SDK's HandlerTagGJbLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseGJbInfo;

/**
 * Receives each GJB tag report of a running inventory, on the reader thread.
 */
public interface HandlerTagGJbLog {
    void log(String readerName, LogBaseGJbInfo info);
}
