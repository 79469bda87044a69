// Stand-in for the reader SDK's HandlerDebugLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

/**
 * Receives a text line for every message sent to the module and every answer. Only the send side
 * must be implemented; the module stand-in never reports CRC errors.
 */
public interface HandlerDebugLog {
    void sendDebugLog(String text);

    default void receiveDebugLog(String text) {
    }

    default void crcErrorLog(String text) {
    }
}
