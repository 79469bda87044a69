// Stand-in for the reader SDK's GClient (com.gg.reader.api): the host side of the serial link.
// It talks to the in-process module stand-in (protocol.gx.SimulatedModule) instead of a port.
package com.gg.reader.api.dal;

import com.gg.reader.api.protocol.gx.MsgBase;
import com.gg.reader.api.protocol.gx.SimulatedModule;

/**
 * Connection to the reader module. Messages are answered synchronously by the module; the
 * answer is written into the message object (rtCode 0 = success, rtMsg = text). Tag reports and
 * inventory ends arrive on the module's reader thread through the public handler fields, which
 * are read at the moment of each call (null = skipped).
 */
public class GClient {

    public HandlerTagEpcLog onTagEpcLog;
    public HandlerTagEpcOver onTagEpcOver;
    public HandlerTag6bLog onTag6bLog;
    public HandlerTag6bOver onTag6bOver;
    public HandlerTagGbLog onTagGbLog;
    public HandlerTagGbOver onTagGbOver;
    public HandlerTagGJbLog onTagGJbLog;
    public HandlerTagGJbOver onTagGJbOver;
    public HandlerTagTLLog onTagTLog;
    public HandlerTagTLOver onTagTLOver;
    public HandlerDebugLog debugLog;

    /** "path:baud" of the open link, null while closed. */
    private volatile String link;
    private volatile int baud;

    /**
     * Opens "path:baud". True when the path is the module's port; the baud rate is not checked
     * here, a wrong one only shows when messages get no answer. The timeout is not needed.
     */
    public boolean openAndroidSerial(String portAndBaud, int timeout) {
        int colon = portAndBaud.lastIndexOf(':');
        if (colon < 0) {
            return false;
        }
        int rate;
        try {
            rate = Integer.parseInt(portAndBaud.substring(colon + 1));
        } catch (NumberFormatException e) {
            return false;
        }
        if (!SimulatedModule.get().connect(this, portAndBaud.substring(0, colon))) {
            return false;
        }
        baud = rate;
        link = portAndBaud;
        return true;
    }

    public void close() {
        link = null;
        SimulatedModule.get().disconnect(this);
    }

    /** Sends and returns once the module has answered (or failed to). */
    public void sendSynMsg(MsgBase msg) {
        send(msg);
    }

    /** As {@link #sendSynMsg(MsgBase)}; the module answers well within any timeout. */
    public void sendSynMsg(MsgBase msg, int timeoutMs) {
        send(msg);
    }

    /** Sends without the caller looking at the answer; the module takes it at once. */
    public void sendUnsynMsg(MsgBase msg) {
        send(msg);
    }

    private void send(MsgBase msg) {
        String name = msg.getClass().getSimpleName();
        String current = link;
        if (current == null) {
            SimulatedModule.fail(msg, "Serial port is not open");
            return;
        }
        HandlerDebugLog debug = debugLog;
        if (debug != null) {
            debug.sendDebugLog("send " + name + " on " + current);
        }
        boolean answered = SimulatedModule.get().exchange(this, current, baud, msg);
        debug = debugLog;
        if (answered && debug != null) {
            debug.receiveDebugLog("receive " + name + " rtCode=" + msg.getRtCode() + " " + msg.getRtMsg());
        }
    }
}
