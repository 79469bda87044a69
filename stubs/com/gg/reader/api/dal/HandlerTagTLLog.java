// Stand-in for the reader SDK's HandlerTagTLLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseTLInfo;

/**
 * Receives each TL tag report of a running inventory, on the reader thread.
 */
public interface HandlerTagTLLog {
    void log(String readerName, LogBaseTLInfo info);
}
