// Stand-in for the reader SDK's HandlerTag6bLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBase6bInfo;

/**
 * Receives each 6B tag report of a running inventory, on the reader thread.
 */
public interface HandlerTag6bLog {
    void log(String readerName, LogBase6bInfo info);
}
