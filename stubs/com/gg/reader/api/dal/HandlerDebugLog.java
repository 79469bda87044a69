// Stand-in for the reader SDK's HandlerDebugLog callback type (com.gg.reader.api).
package com.gg.reader.api.dal;

/**
 * Receives a text line for every message sent to the module and every answer, and for every
 * answer with a bad CRC (the module stand-in never sends one).
 */
public interface HandlerDebugLog {
    void sendDebugLog(String text);

    void receiveDebugLog(String text);

    void crcErrorLog(String text);
}
