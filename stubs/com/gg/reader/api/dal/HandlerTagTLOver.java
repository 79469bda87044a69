// Stand-in for the reader SDK's HandlerTagTLOver callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.LogBaseTLOver;

/**
 * Called once on the reader thread when a TL inventory ends.
 */
public interface HandlerTagTLOver {
    void log(String readerName, LogBaseTLOver info);
}
