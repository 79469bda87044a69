// Stand-in for the UHF reader module (the device on the serial port). GClient talks to it in
// place of the port; the tags in its field are SimulatedTag objects.
package com.gg.reader.api.protocol.gx;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.utils.FrequencyUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The reader module: one JVM-wide instance ({@link #get()}) holding the tags in its field and all
 * module state. Every answer is worked out from the message and that state.
 *
 * <p>Hooks for tests and runs:
 * <ul>
 * <li>{@link #addTag(int, String, String, String, String, int)}: puts a tag into the field.
 * Protocol {@link #P_6C}, {@link #P_6B}, {@link #P_GB}, {@link #P_GJB} or {@link #P_TL} (the app's
 * set_tag_protocol numbers); EPC, TID, user and reserved memory as hex (null = none; 6B: TID and
 * user as bytes, no EPC); reserved = security area: kill password words 0-1, access password
 * words 2-3 (zeros when not given); RSSI as reported. Returns the tag.</li>
 * <li>{@link SimulatedTag#memory(int)}, {@link SimulatedTag#epc()}, {@link SimulatedTag#tid()}:
 * read a tag back; {@link SimulatedTag#tagType(int)}: the type a TL tag answers to.</li>
 * <li>{@link #tags()}: the tags now in the field.</li>
 * <li>{@link #upgradeData()}: the bytes of the data packets of the last upgrade, in order.</li>
 * <li>{@link #reset()}: factory state: factory settings, baud rate 115200, no tags, no inventory,
 * carrier off, no upgrade open, power-on time now.</li>
 * </ul>
 *
 * <p>Numbering shared with the app's string-arrays: baud index = position in {@code baudrate}
 * ({@link #BAUDS}); band index = position in {@code setting_frequent} = FrequencyUtils band;
 * power = position in {@code setting_power} (0..33 dBm); 6C speed codes 0-7, 10-13, 255; GB/GJB
 * Tc 0-1, LS 0-1, RLF 0-4 (GB) / 0-3 (GJB), RLC 0-3; session 0-3, Q 0-15, inventory flag 0-2.
 * Values outside these are refused with a non-zero rtCode.
 *
 * <p>Link: the port is {@link #PORT}; the module answers only at its line rate, which is the
 * baud setting as it stood at the last open of the port (or restart). Failures: rtCode -1 = no
 * answer (closed port, wrong rate), 1 = refused, 2 = no tag found, 3 = memory out of range,
 * 4 = memory locked, 5 = wrong or zero password; tag reports carry 3 or 4 as their result.
 */
public final class SimulatedModule {
    public static final int P_6C = 0, P_6B = 1, P_GB = 2, P_GJB = 3, P_TL = 4;
    public static final String PORT = "/dev/ttyS3";
    /** Baud-rate table, index = serial baud setting. */
    public static final int[] BAUDS = {9600, 19200, 115200, 230400, 460800, 921600};
    static final int GB_USER_AREAS = 4;
    private static final int MAX_POWER = 33, GB_RLF_CODES = 5, GJB_RLF_CODES = 4, MAX_ANTI = 15;
    private static final String SERIAL_NUMBER = "SIM000000000001";
    private static final String BASE_VERSION = "SIM 1.0.0";
    private static final String BASE_COMPILE_TIME = "2025-01-01 12:00:00";
    /** Time between inventory rounds. */
    private static final long ROUND_MS = 50;
    /** The antenna matches best here; the reflected power grows away from it. */
    private static final float ANTENNA_MHZ = 915f;

    private static final SimulatedModule INSTANCE = new SimulatedModule();

    private final List<SimulatedTag> tags = new ArrayList<>();
    private volatile GClient port;
    private int lineBaud;
    private long poweredAt;
    private Job job;
    private boolean carrierOn;
    private float carrierMhz;
    private boolean upgradeOpen;
    private long nextPacket;
    private final ByteArrayOutputStream upgradeData = new ByteArrayOutputStream();

    // Settings; factory values in restoreDefaults().
    private int baudIndex, power, band;
    private boolean autoHop;
    private List<Integer> hopCursors;
    private int speed, session, qValue, flag;
    private ParamGbBaseSpeed gbSpeed, gjbSpeed;
    private ParamGbAntiCollision gbAnti, gjbAnti;
    private int gbSession, gbFlag, gjbFlag;
    private int dormancyOn, freeTime, repeatedTime, rssiThreshold;
    private long antResidence, frqResidence;

    private SimulatedModule() {
        restoreDefaults();
        powerUp();
    }

    public static SimulatedModule get() {
        return INSTANCE;
    }

    // ---- hooks ----

    public synchronized SimulatedTag addTag(int protocol, String epc, String tid, String user, String reserved, int rssi) {
        if (protocol < P_6C || protocol > P_TL) {
            throw new IllegalArgumentException("No protocol " + protocol);
        }
        SimulatedTag tag = new SimulatedTag(protocol, epc, tid, user, reserved, rssi);
        tags.add(tag);
        return tag;
    }

    /** The tags now in the field. */
    public synchronized List<SimulatedTag> tags() {
        return new ArrayList<>(tags);
    }

    public synchronized byte[] upgradeData() {
        return upgradeData.toByteArray();
    }

    public synchronized void reset() {
        tags.clear();
        upgradeData.reset();
        restoreDefaults();
        powerUp();
    }

    // ---- the serial link, used by GClient ----

    /** Opens the link when the path is the module's port; the module takes up its baud setting. */
    public synchronized boolean connect(GClient client, String path) {
        if (!PORT.equals(path)) {
            return false;
        }
        port = client;
        lineBaud = BAUDS[baudIndex];
        return true;
    }

    public synchronized void disconnect(GClient client) {
        if (port == client) {
            port = null;
        }
    }

    /** Answers msg into itself; false when nothing answered (rtCode -1). */
    public synchronized boolean exchange(GClient client, String link, int baud, MsgBase msg) {
        if (client != port) {
            fail(msg, "Serial port is not open");
            return false;
        }
        if (baud != lineBaud) {
            fail(msg, "No answer from the module at " + baud + " bps");
            return false;
        }
        try {
            msg.rtCode = 0;
            msg.rtMsg = answer(link, msg);
        } catch (Fail f) {
            msg.rtCode = (byte) f.code;
            msg.rtMsg = f.getMessage();
        }
        return true;
    }

    /** Marks msg as not answered. */
    public static void fail(MsgBase msg, String why) {
        msg.rtCode = -1;
        msg.rtMsg = why;
    }

    // ---- message handling ----

    private String answer(String link, MsgBase m) {
        if (m instanceof MsgBaseStop) {
            stopJob("Inventory stopped");
            carrierOn = false;
            return "Stopped";
        }
        if (m instanceof MsgBaseInventoryEpc || m instanceof MsgBaseInventory6b || m instanceof MsgBaseInventoryGb
                || m instanceof MsgBaseInventoryGJb || m instanceof MsgBaseInventoryTL) {
            return startInventory(link, m);
        }
        if (m instanceof MsgBaseWriteEpc w) {
            return write(P_6C, w.area, w.start, w.hexWriteData, w.hexPassword, w);
        }
        if (m instanceof MsgBaseWriteGb w) {
            return write(P_GB, w.area, w.start, w.hexWriteData, w.hexPassword, w);
        }
        if (m instanceof MsgBaseWriteGJb w) {
            return write(P_GJB, w.area, w.start, w.hexWriteData, w.hexPassword, w);
        }
        if (m instanceof MsgBaseLockEpc l) {
            int key = range(l.area, 0, 4, "Lock area") == 0 ? SimulatedTag.KILL : l.area == 1 ? SimulatedTag.RES : l.area - 1;
            return lock(P_6C, key, lockState(key, l.mode), l.hexPassword, l);
        }
        if (m instanceof MsgBaseLockGb l) {
            int key = bank(P_GB, l.area);
            return lock(P_GB, key, lockState(key, l.lockParam), l.hexPassword, l);
        }
        if (m instanceof MsgBaseLockGJb l) {
            int[] states = {0, SimulatedTag.W, SimulatedTag.R, SimulatedTag.R | SimulatedTag.W};
            return lock(P_GJB, bank(P_GJB, l.area), states[range(l.lockParam, 0, 3, "Lock type")], l.hexPassword, l);
        }
        if (m instanceof MsgBaseDestroyEpc d) {
            return destroy(P_6C, d.hexPassword, d);
        }
        if (m instanceof MsgBaseDestroyGb d) {
            return destroy(P_GB, d.hexPassword, d);
        }
        if (m instanceof MsgBaseDestroyGJb d) {
            return destroy(P_GJB, d.hexPassword, d);
        }
        if (m instanceof MsgBaseWrite6b w) {
            String data = hex(w.hexWriteData, 2, "Write data");
            List<SimulatedTag> found = targets6b(w.hexMatchTid, w);
            for (SimulatedTag t : found) {
                t.write6b(w.start, data);
            }
            return "Written to " + found.size() + " tag(s)";
        }
        if (m instanceof MsgBaseLock6b l) {
            List<SimulatedTag> found = targets6b(l.hexMatchTid, l);
            for (SimulatedTag t : found) {
                t.lock6b(l.lockIndex);
            }
            return "Byte " + l.lockIndex + " locked on " + found.size() + " tag(s)";
        }
        if (m instanceof MsgBaseLock6bGet g) {
            g.lockState = targets6b(g.hexMatchTid, g).get(0).locked6b(g.lockIndex) ? 1 : 0;
            return "Byte " + g.lockIndex + (g.lockState == 0 ? " is unlocked" : " is locked");
        }
        if (m instanceof MsgBaseSetPower p) {
            if (p.dicPower == null || p.dicPower.isEmpty()) {
                throw new Fail(1, "No power given");
            }
            for (Map.Entry<Integer, Integer> e : p.dicPower.entrySet()) {
                if (e.getKey() != 1) {
                    throw new Fail(1, "Antenna " + e.getKey() + " does not exist");
                }
                range(e.getValue(), 0, MAX_POWER, "Power");
            }
            power = p.dicPower.get(1);
            return "Power set to " + power + " dBm";
        }
        if (m instanceof MsgBaseGetPower p) {
            p.dicPower = new Hashtable<>();
            p.dicPower.put(1, power);
            return "Power " + power + " dBm";
        }
        if (m instanceof MsgBaseSetBaseband b) {
            int s = b.baseSpeed;
            if (!(s >= 0 && s <= 7 || s >= 10 && s <= 13 || s == 255)) {
                throw new Fail(1, "Speed " + s + " is not valid");
            }
            session = range(b.session, 0, 3, "Session");
            qValue = range(b.qValue, 0, 15, "Q");
            flag = range(b.inventoryFlag, 0, 2, "Inventory flag");
            speed = s;
            return "Baseband set";
        }
        if (m instanceof MsgBaseGetBaseband b) {
            b.baseSpeed = speed;
            b.session = session;
            b.qValue = qValue;
            b.inventoryFlag = flag;
            return "Baseband read";
        }
        if (m instanceof MsgBaseSetGbBaseband b) {
            range(b.session, 0, 3, "Session");
            range(b.inventoryFlag, 0, 2, "Inventory flag");
            gbSpeed = copy(b.paramGbBaseSpeed, GB_RLF_CODES);
            gbAnti = copy(b.paramGbAntiCollision);
            gbSession = b.session;
            gbFlag = b.inventoryFlag;
            return "GB baseband set";
        }
        if (m instanceof MsgBaseGetGbBaseband b) {
            b.paramGbBaseSpeed = copy(gbSpeed, GB_RLF_CODES);
            b.paramGbAntiCollision = copy(gbAnti);
            b.session = gbSession;
            b.inventoryFlag = gbFlag;
            return "GB baseband read";
        }
        if (m instanceof MsgBaseSetGJbBaseband b) {
            range(b.inventoryFlag, 0, 2, "Inventory flag");
            gjbSpeed = copy(b.paramGbBaseSpeed, GJB_RLF_CODES);
            gjbAnti = copy(b.paramGbAntiCollision);
            gjbFlag = b.inventoryFlag;
            return "GJB baseband set";
        }
        if (m instanceof MsgBaseGetGJbBaseband b) {
            b.paramGbBaseSpeed = copy(gjbSpeed, GJB_RLF_CODES);
            b.paramGbAntiCollision = copy(gjbAnti);
            b.inventoryFlag = gjbFlag;
            return "GJB baseband read";
        }
        if (m instanceof MsgBaseSetFreqRange f) {
            if (points(f.freqRangeIndex).isEmpty()) {
                throw new Fail(1, "Band " + f.freqRangeIndex + " does not exist");
            }
            band = f.freqRangeIndex;
            autoHop = true;
            hopCursors = new ArrayList<>();
            return "Band " + band + " set, automatic hopping";
        }
        if (m instanceof MsgBaseGetFreqRange f) {
            f.freqRangeIndex = band;
            return "Band " + band;
        }
        if (m instanceof MsgBaseSetFrequency f) {
            if (f.automatically) {
                autoHop = true;
                hopCursors = new ArrayList<>();
                return "Automatic hopping set";
            }
            if (f.listFreqCursor == null || f.listFreqCursor.isEmpty()) {
                throw new Fail(1, "No frequency point chosen");
            }
            TreeSet<Integer> chosen = new TreeSet<>();
            for (int cursor : f.listFreqCursor) {
                chosen.add(range(cursor, 0, points(band).size() - 1, "Frequency point"));
            }
            autoHop = false;
            hopCursors = new ArrayList<>(chosen);
            return "Hopping over " + chosen.size() + " point(s) set";
        }
        if (m instanceof MsgBaseGetFrequency f) {
            f.automatically = autoHop;
            f.listFreqCursor = new ArrayList<>(hopCursors);
            if (autoHop) {
                for (int i = 0; i < points(band).size(); i++) {
                    f.listFreqCursor.add(i);
                }
            }
            return autoHop ? "Automatic hopping" : "Hopping over " + hopCursors.size() + " point(s)";
        }
        if (m instanceof MsgBaseSetAutoDormancy d) {
            range(d.onOff, 0, 1, "Auto dormancy switch");
            freeTime = range(d.freeTime, 0, 65535, "Free time");
            dormancyOn = d.onOff;
            return "Auto dormancy set";
        }
        if (m instanceof MsgBaseGetAutoDormancy d) {
            d.onOff = dormancyOn;
            d.freeTime = freeTime;
            return "Auto dormancy read";
        }
        if (m instanceof MsgBaseSetTagLog t) {
            range(t.repeatedTime, 0, 65535, "Repeat filter time");
            rssiThreshold = range(t.rssiTV, 0, 255, "RSSI threshold");
            repeatedTime = t.repeatedTime;
            return "Upload parameters set";
        }
        if (m instanceof MsgBaseGetTagLog t) {
            t.repeatedTime = repeatedTime;
            t.rssiTV = rssiThreshold;
            return "Upload parameters read";
        }
        if (m instanceof MsgBaseSetResidenceTime r) {
            if (r.antResidenceTime < 0 || r.antResidenceTime > 65535 || r.frqResidenceTime < 0 || r.frqResidenceTime > 65535) {
                throw new Fail(1, "Residence times are 0..65535 ms");
            }
            antResidence = r.antResidenceTime;
            frqResidence = r.frqResidenceTime;
            return "Residence times set";
        }
        if (m instanceof MsgBaseGetResidenceTime r) {
            r.antResidenceTime = antResidence;
            r.frqResidenceTime = frqResidence;
            return "Residence times read";
        }
        if (m instanceof MsgAppSetSerialParam s) {
            baudIndex = range(s.serialBaudrate, 0, BAUDS.length - 1, "Baud rate index");
            return "Baud rate set to " + BAUDS[baudIndex] + " bps from the next open";
        }
        if (m instanceof MsgAppGetSerialParam s) {
            s.serialBaudrate = baudIndex;
            return "Baud rate " + BAUDS[baudIndex] + " bps";
        }
        if (m instanceof MsgAppRestoreDefault) {
            restoreDefaults();
            return "Factory settings restored";
        }
        if (m instanceof MsgAppGetBaseVersion v) {
            v.baseVersions = BASE_VERSION;
            return "Version read";
        }
        if (m instanceof MsgAppGetReaderInfo i) {
            // The serial number and compile time are fixed strings here rather than read from a
            // device. The power-on time counts from the last powerUp, which runs at construction,
            // on reset() and on MsgAppReset. For example, 90061 s since then gives "1d 01:01:01".
            long s = (System.currentTimeMillis() - poweredAt) / 1000;
            i.readerSerialNumber = SERIAL_NUMBER;
            i.formatPowerOnTime = String.format(Locale.ROOT, "%dd %02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
            i.baseCompileTime = BASE_COMPILE_TIME;
            return "Reader information read";
        }
        if (m instanceof MsgTestCarrierWave c) {
            if (c.antennaNum != 1) {
                throw new Fail(1, "Antenna " + c.antennaNum + " does not exist");
            }
            List<String> points = points(band);
            range(c.freqCursor, 0, points.size() - 1, "Frequency point");
            stopJob("Inventory stopped");
            carrierOn = true;
            carrierMhz = Float.parseFloat(points.get(c.freqCursor));
            return "Carrier on at " + points.get(c.freqCursor) + " MHz";
        }
        if (m instanceof MsgTestVSWRcheck v) {
            if (!carrierOn) {
                throw new Fail(1, "No carrier: turn a carrier wave on first");
            }
            // Unlike a real VSWR check, nothing is measured here. The return loss follows a fixed
            // curve: 25 dB at 915 MHz, falling 0.4 dB per MHz away from it, never below 3 dB. For
            // example, with the carrier at 920 MHz and power 30, the loss is 25 - 2 = 23 dB, so
            // the forward power is 30 and the reflected power is 7.0 dBm.
            float returnLoss = Math.max(3f, 25f - 0.4f * Math.abs(carrierMhz - ANTENNA_MHZ));
            v.preValue = power;
            v.sufValue = Math.round((power - returnLoss) * 10) / 10f;
            return "Measured at " + carrierMhz + " MHz";
        }
        if (m instanceof MsgUpgradeBaseband u) {
            return upgrade(u);
        }
        if (m instanceof MsgAppReset) {
            powerUp();
            return "Restarting";
        }
        throw new Fail(1, "Unknown message " + m.getClass().getSimpleName());
    }

    private String upgrade(MsgUpgradeBaseband u) {
        if (u.packetNumber == 0) {
            stopJob("Inventory stopped");
            carrierOn = false;
            upgradeOpen = true;
            nextPacket = 1;
            upgradeData.reset();
            return "Upgrade opened";
        }
        if (!upgradeOpen) {
            throw new Fail(1, "No upgrade is open");
        }
        if (u.packetNumber == 0xFFFFFFFFL) {
            upgradeOpen = false;
            return "Upgrade closed after " + (nextPacket - 1) + " packet(s)";
        }
        if (u.packetNumber != nextPacket) {
            throw new Fail(1, "Packet " + u.packetNumber + " is out of order, " + nextPacket + " expected");
        }
        if (u.packetContent == null) {
            throw new Fail(1, "Packet " + u.packetNumber + " has no data");
        }
        // The answer carries the number of the packet taken, which is the one sent.
        nextPacket++;
        upgradeData.writeBytes(u.packetContent);
        return "Packet " + u.packetNumber + " taken";
    }

    private String write(int protocol, int area, int start, String data, String password, MsgBase m) {
        int bank = bank(protocol, area);
        String hex = hex(data, 4, "Write data");
        String pwd = password(password);
        List<SimulatedTag> found = targets(protocol, m);
        for (SimulatedTag t : found) {
            t.write(bank, start, hex, pwd);
        }
        return "Written to " + found.size() + " tag(s)";
    }

    /** 6C and GB lock types 0 unlock, 1 lock, 2 permanent unlock, 3 permanent lock. */
    private static int lockState(int key, int type) {
        boolean password = key == SimulatedTag.KILL || key == SimulatedTag.RES;
        int locked = password ? SimulatedTag.R | SimulatedTag.W : SimulatedTag.W;
        int[] states = {0, locked, SimulatedTag.PERM, SimulatedTag.PERM | locked};
        return states[range(type, 0, 3, "Lock type")];
    }

    private String lock(int protocol, int key, int state, String password, MsgBase m) {
        String pwd = password(password);
        List<SimulatedTag> found = targets(protocol, m);
        for (SimulatedTag t : found) {
            t.lock(key, state, pwd);
        }
        return "Lock set on " + found.size() + " tag(s)";
    }

    private String destroy(int protocol, String password, MsgBase m) {
        String pwd = password(password);
        List<SimulatedTag> found = targets(protocol, m);
        for (SimulatedTag t : found) {
            t.kill(pwd);
            tags.remove(t);
        }
        return "Killed " + found.size() + " tag(s)";
    }

    /** Tags of the protocol on antenna 1 that pass the message's filter; at least one. */
    private List<SimulatedTag> targets(int protocol, MsgBase m) {
        checkFilter(protocol, m.filter);
        List<SimulatedTag> found = new ArrayList<>();
        for (SimulatedTag t : tags) {
            if (t.protocol == protocol && (m.antennaEnable & 1) != 0 && t.matches(m.filter)) {
                found.add(t);
            }
        }
        if (found.isEmpty()) {
            throw new Fail(2, "No tag found");
        }
        return found;
    }

    private List<SimulatedTag> targets6b(String matchTid, MsgBase m) {
        String prefix = hex(matchTid, 1, "TID");
        List<SimulatedTag> found = new ArrayList<>();
        for (SimulatedTag t : tags) {
            if (t.protocol == P_6B && (m.antennaEnable & 1) != 0 && t.tid().startsWith(prefix)) {
                found.add(t);
            }
        }
        if (found.isEmpty()) {
            throw new Fail(2, "No tag found");
        }
        return found;
    }

    // ---- inventory ----

    /** An inventory: its request, the client it reports to and its reader thread's state. */
    private static final class Job {
        final GClient client;
        final String link;
        final MsgBase request;
        final int protocol;
        final Map<SimulatedTag, Long> lastSeen = new HashMap<>();
        /** Guarded by the job itself; a report is delivered only while it holds. */
        boolean running = true;

        Job(GClient client, String link, MsgBase request, int protocol) {
            this.client = client;
            this.link = link;
            this.request = request;
            this.protocol = protocol;
        }
    }

    private String startInventory(String link, MsgBase m) {
        int protocol;
        int mode;
        if (m instanceof MsgBaseInventoryEpc e) {
            protocol = P_6C;
            mode = e.inventoryMode;
            checkTid(e.readTid);
        } else if (m instanceof MsgBaseInventory6b b) {
            protocol = P_6B;
            mode = b.inventoryMode;
            range(b.area, 0, 1, "6B inventory area");
            hex(b.hexMatchTid, 1, "TID");
        } else if (m instanceof MsgBaseInventoryGb g) {
            protocol = P_GB;
            mode = g.inventoryMode;
            checkTid(g.readTid);
            if (g.readUserdata != null && bank(P_GB, g.readUserdata.area) < SimulatedTag.USER) {
                throw new Fail(1, "Area " + g.readUserdata.area + " is not a user area");
            }
        } else if (m instanceof MsgBaseInventoryGJb g) {
            protocol = P_GJB;
            mode = g.inventoryMode;
            checkTid(g.readTid);
        } else {
            protocol = P_TL;
            mode = ((MsgBaseInventoryTL) m).inventoryMode;
        }
        range(mode, 0, 1, "Inventory mode");
        if (protocol != P_6B && protocol != P_TL) {
            checkFilter(protocol, m.filter);
        }
        stopJob("Inventory stopped");
        carrierOn = false;
        Job j = new Job(port, link, m, protocol);
        job = j;
        Thread reader = new Thread(() -> runJob(j, mode == 0), "SimulatedModule reader");
        reader.setDaemon(true);
        reader.start();
        return "Inventory started";
    }

    /** Reader thread: rounds of reports until stopped (or one round), then the Over. */
    private void runJob(Job j, boolean once) {
        while (true) {
            List<Object> reports;
            synchronized (this) {
                if (job != j) {
                    return;
                }
                reports = round(j);
            }
            for (Object report : reports) {
                synchronized (j) {
                    if (!j.running) {
                        return;
                    }
                    deliver(j, report);
                }
            }
            if (once) {
                synchronized (this) {
                    if (job == j) {
                        job = null;
                    }
                }
                end(j, "Inventory round done");
                return;
            }
            synchronized (j) {
                try {
                    if (j.running) {
                        j.wait(ROUND_MS);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private List<Object> round(Job j) {
        List<Object> reports = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (SimulatedTag t : tags) {
            if (t.protocol != j.protocol || (j.request.antennaEnable & 1) == 0 || t.rssi < rssiThreshold) {
                continue;
            }
            if (j.request instanceof MsgBaseInventory6b b ? !t.tid().startsWith(hex(b.hexMatchTid, 1, "TID"))
                    : j.request instanceof MsgBaseInventoryTL l ? t.tagType != l.tagType : !t.matches(j.request.filter)) {
                continue;
            }
            Long last = j.lastSeen.get(t);
            if (last != null && now - last < repeatedTime * 10L) {
                continue;
            }
            j.lastSeen.put(t, now);
            reports.add(report(j.request, t));
        }
        return reports;
    }

    /** The tag's report with the reads the request asks for; a failed read sets the result. */
    private static Object report(MsgBase m, SimulatedTag t) {
        int[] result = {0};
        if (m instanceof MsgBaseInventoryEpc e) {
            String tid = e.readTid == null ? "" : attempt(result, () -> t.readTid(e.readTid));
            ParamEpcReadUserdata u = e.readUserdata;
            String user = u == null ? "" : attempt(result, () -> t.read(SimulatedTag.USER, u.start, u.len));
            ParamEpcReadReserved r = e.readReserved;
            String reserved = r == null ? "" : attempt(result, () -> t.read(SimulatedTag.RES, r.start, r.len));
            return new LogBaseEpcInfo(t.epc(), t.epcBank(), tid, user, reserved, t.rssi, result[0]);
        }
        if (m instanceof MsgBaseInventory6b b) {
            Param6bReadUserdata u = b.readUserdata;
            String user = b.area != 1 || u == null ? "" : attempt(result, () -> t.read6b(u.start, u.len));
            return new LogBase6bInfo(t.tid(), user, t.rssi, result[0]);
        }
        if (m instanceof MsgBaseInventoryGb g) {
            String tid = g.readTid == null ? "" : attempt(result, () -> t.readTid(g.readTid));
            ParamGbReadUserdata u = g.readUserdata;
            String user = u == null ? "" : attempt(result, () -> t.read(SimulatedTag.bankOf(P_GB, u.area), u.start, u.len));
            return new LogBaseGbInfo(t.epc(), tid, user, t.rssi, result[0]);
        }
        if (m instanceof MsgBaseInventoryGJb g) {
            String tid = g.readTid == null ? "" : attempt(result, () -> t.readTid(g.readTid));
            ParamEpcReadUserdata u = g.readUserdata;
            String user = u == null ? "" : attempt(result, () -> t.read(SimulatedTag.USER, u.start, u.len));
            return new LogBaseGJbInfo(t.epc(), tid, user, t.rssi, result[0]);
        }
        return new LogBaseTLInfo(t.epc(), t.tid(), t.rssi);
    }

    private static String attempt(int[] result, Supplier<String> read) {
        try {
            return read.get();
        } catch (Fail f) {
            if (result[0] == 0) {
                result[0] = f.code;
            }
            return "";
        }
    }

    /** Called holding the job's lock; nothing goes to a client that closed the port. */
    private void deliver(Job j, Object report) {
        GClient c = j.client;
        if (port != c) {
            return;
        }
        if (report instanceof LogBaseEpcInfo i) {
            call(c.onTagEpcLog, h -> h.log(j.link, i));
        } else if (report instanceof LogBase6bInfo i) {
            call(c.onTag6bLog, h -> h.log(j.link, i));
        } else if (report instanceof LogBaseGbInfo i) {
            call(c.onTagGbLog, h -> h.log(j.link, i));
        } else if (report instanceof LogBaseGJbInfo i) {
            call(c.onTagGJbLog, h -> h.log(j.link, i));
        } else if (report instanceof LogBaseTLInfo i) {
            call(c.onTagTLog, h -> h.log(j.link, i));
        }
    }

    /** Ends a job once: no report follows, then the Over is sent (none when text is null). */
    private void end(Job j, String text) {
        synchronized (j) {
            if (!j.running) {
                return;
            }
            j.running = false;
            j.notifyAll();
        }
        GClient c = j.client;
        if (text == null || port != c) {
            return;
        }
        switch (j.protocol) {
            case P_6C:
                call(c.onTagEpcOver, h -> h.log(j.link, new LogBaseEpcOver(text)));
                break;
            case P_6B:
                call(c.onTag6bOver, h -> h.log(j.link, new LogBase6bOver(text)));
                break;
            case P_GB:
                call(c.onTagGbOver, h -> h.log(j.link, new LogBaseGbOver(text)));
                break;
            case P_GJB:
                call(c.onTagGJbOver, h -> h.log(j.link, new LogBaseGJbOver(text)));
                break;
            default:
                call(c.onTagTLOver, h -> h.log(j.link, new LogBaseTLOver(text)));
                break;
        }
    }

    /** Calls a handler read once from its field; a null handler is skipped. */
    private static <H> void call(H handler, Consumer<H> call) {
        if (handler != null) {
            call.accept(handler);
        }
    }

    private void stopJob(String text) {
        Job j = job;
        job = null;
        if (j != null) {
            end(j, text);
        }
    }

    // ---- state ----

    private void restoreDefaults() {
        baudIndex = 2;
        power = 30;
        band = 0;
        autoHop = true;
        hopCursors = new ArrayList<>();
        speed = 255;
        session = 0;
        qValue = 4;
        flag = 0;
        gbSpeed = speed(0, 0, 0, 0);
        gjbSpeed = speed(0, 0, 0, 0);
        gbAnti = new ParamGbAntiCollision(4, 3);
        gjbAnti = new ParamGbAntiCollision(4, 3);
        gbSession = 0;
        gbFlag = 0;
        gjbFlag = 0;
        dormancyOn = 0;
        freeTime = 1000;
        repeatedTime = 0;
        rssiThreshold = 0;
        antResidence = 1000;
        frqResidence = 200;
    }

    /** Power-on or restart: nothing running, line rate from the baud setting. */
    private void powerUp() {
        stopJob(null);
        carrierOn = false;
        upgradeOpen = false;
        lineBaud = BAUDS[baudIndex];
        poweredAt = System.currentTimeMillis();
    }

    // ---- helpers ----

    /** A protocol's area code as an internal bank; refused when the protocol has no such area. */
    private static int bank(int protocol, int area) {
        int bank = SimulatedTag.bankOf(protocol, area);
        if (bank < 0) {
            throw new Fail(1, "Area " + area + " is not valid");
        }
        return bank;
    }

    private static void checkFilter(int protocol, ParamEpcFilter f) {
        if (f != null) {
            bank(protocol, f.area);
            hex(f.hexData, 1, "Filter data");
        }
    }

    private static void checkTid(ParamEpcReadTid p) {
        if (p != null) {
            range(p.mode, 0, 1, "TID mode");
        }
    }

    private static List<String> points(int band) {
        return FrequencyUtils.indexGetFre(band);
    }

    private static ParamGbBaseSpeed speed(int tc, int ls, int rlf, int rlc) {
        ParamGbBaseSpeed s = new ParamGbBaseSpeed();
        s.tc = tc;
        s.ls = ls;
        s.rlf = rlf;
        s.rlc = rlc;
        return s;
    }

    private static ParamGbBaseSpeed copy(ParamGbBaseSpeed s, int rlfCodes) {
        if (s == null) {
            throw new Fail(1, "No link parameters given");
        }
        return speed(range(s.tc, 0, 1, "Tc"), range(s.ls, 0, 1, "LS"), range(s.rlf, 0, rlfCodes - 1, "RLF"),
                range(s.rlc, 0, 3, "RLC"));
    }

    private static ParamGbAntiCollision copy(ParamGbAntiCollision a) {
        if (a == null) {
            throw new Fail(1, "No anti-collision parameters given");
        }
        return new ParamGbAntiCollision(range(a.cin, 0, MAX_ANTI, "CIN"), range(a.ccn, 0, MAX_ANTI, "CCN"));
    }

    private static int range(int value, int min, int max, String what) {
        if (value < min || value > max) {
            throw new Fail(1, what + " " + value + " is outside " + min + ".." + max);
        }
        return value;
    }

    /** Upper-case hex of whole units (4 = words, 2 = bytes); null is "". */
    static String hex(String s, int unit, String what) {
        String hex = s == null ? "" : s;
        for (int i = 0; i < hex.length(); i++) {
            if (Character.digit(hex.charAt(i), 16) < 0) {
                throw new Fail(1, what + " is not hex: " + hex);
            }
        }
        if (hex.length() % unit != 0) {
            throw new Fail(1, what + " must be whole " + (unit == 4 ? "words" : "bytes") + ": " + hex);
        }
        return hex.toUpperCase(Locale.ROOT);
    }

    /** 8 hex digits; empty means the zero password. */
    private static String password(String s) {
        if (s == null || s.isEmpty()) {
            return SimulatedTag.ZERO_PASSWORD;
        }
        String hex = hex(s, 1, "Password");
        if (hex.length() != 8) {
            throw new Fail(1, "A password is 8 hex digits");
        }
        return hex;
    }

    /** A refusal: rtCode and rtMsg of the answer, or the result of a failed read in a report. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
