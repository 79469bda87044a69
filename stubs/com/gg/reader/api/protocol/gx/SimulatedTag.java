// Stand-in for a real tag: one tag in the field of the reader-module stand-in (SimulatedModule).
package com.gg.reader.api.protocol.gx;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A tag in the module's field: protocol, memory, lock states and RSSI. Made by
 * {@link SimulatedModule#addTag}; {@link #memory(int)} reads a memory area back.
 *
 * <p>Memory is hex, upper case, 4 digits a word (6B: 2 digits a byte):
 * <ul>
 * <li>6C and TL: bank 0 reserved (kill password words 0-1, access password words 2-3, at least 4
 * words), bank 1 EPC (word 0 CRC, word 1 PC, EPC from word 2; 33 words; the PC's top 5 bits give
 * the EPC length in words and the CRC follows every write), bank 2 TID, bank 3 user.</li>
 * <li>GB: area 0x00 tag information (TID), 0x10 coding (word 0 PC, EPC from word 1; 32 words),
 * 0x20 security (passwords as in the 6C reserved bank), 0x30..0x33 user sub-areas 0..3, each the
 * size of the user data given, sub-area 0 holding it.</li>
 * <li>GJB: area 0 tag information, 1 coding, 2 security (at least 8 words), 3 user.</li>
 * <li>6B: one byte memory, the TID (UID) bytes and then the user bytes; the TID bytes are locked
 * from the start.</li>
 * </ul>
 */
public final class SimulatedTag {
    /** Internal bank numbers; GB user sub-area n is USER + n. */
    static final int RES = 0, EPC = 1, TID = 2, USER = 3;
    /** Lock key of the 6C kill password (reserved words 0-1); other keys are bank numbers. */
    static final int KILL = -1;
    /** Lock state bits: writes need the access password, reads need it, the state is final. */
    static final int W = 1, R = 2, PERM = 4;
    static final String ZERO_PASSWORD = "00000000";
    private static final int MAX_EPC_WORDS = 31;

    final int protocol;
    final int rssi;
    /** TL only: the inventory tag type this tag answers (0x71 = FM0 tags). */
    int tagType;
    /** Indexed by internal bank number; a 6B tag has its one byte memory at index 0. */
    final StringBuilder[] banks;
    final Map<Integer, Integer> locks = new HashMap<>();
    /** 6B: locked bytes, and the number of TID bytes at the start of the memory. */
    final BitSet lockedBytes = new BitSet();
    int tidBytes;

    SimulatedTag(int protocol, String epc, String tid, String user, String reserved, int rssi) {
        this.protocol = protocol;
        this.rssi = rssi;
        if (protocol == SimulatedModule.P_6B) {
            tid = SimulatedModule.hex(tid, 2, "TID");
            banks = new StringBuilder[]{new StringBuilder(tid + SimulatedModule.hex(user, 2, "User data"))};
            tidBytes = tid.length() / 2;
            lockedBytes.set(0, tidBytes);
            return;
        }
        epc = SimulatedModule.hex(epc, 4, "EPC");
        if (epc.length() > MAX_EPC_WORDS * 4) {
            throw new IllegalArgumentException("An EPC has at most " + MAX_EPC_WORDS + " words");
        }
        user = SimulatedModule.hex(user, 4, "User data");
        int userAreas = protocol == SimulatedModule.P_GB ? SimulatedModule.GB_USER_AREAS : 1;
        banks = new StringBuilder[USER + userAreas];
        banks[RES] = padded(SimulatedModule.hex(reserved, 4, "Reserved"), protocol == SimulatedModule.P_GJB ? 8 : 4);
        String pc = String.format(Locale.ROOT, "%04X", (epc.length() / 4) << 11);
        banks[EPC] = padded((sixC() ? "0000" : "") + pc + epc, epcStart() + MAX_EPC_WORDS);
        banks[TID] = new StringBuilder(SimulatedModule.hex(tid, 4, "TID"));
        for (int n = 0; n < userAreas; n++) {
            banks[USER + n] = n == 0 ? new StringBuilder(user) : padded("", user.length() / 4);
        }
        updateCrc();
    }

    /** TL tags: sets the tag type this tag answers to (0 at first; 0x71 = FM0 tags). */
    public SimulatedTag tagType(int type) {
        synchronized (SimulatedModule.get()) {
            tagType = type;
        }
        return this;
    }

    /**
     * The whole memory area, as the tag's protocol numbers it (6C/TL 0..3, GB 0x00/0x10/0x20/
     * 0x30+n, GJB 0..3); 6B: the whole byte memory, area ignored.
     */
    public String memory(int area) {
        synchronized (SimulatedModule.get()) {
            if (protocol == SimulatedModule.P_6B) {
                return banks[0].toString();
            }
            int bank = bankOf(protocol, area);
            if (bank < 0) {
                throw new IllegalArgumentException("No area " + area);
            }
            return banks[bank].toString();
        }
    }

    /** The EPC as the PC word's length says ("" for 6B). */
    public String epc() {
        synchronized (SimulatedModule.get()) {
            if (protocol == SimulatedModule.P_6B) {
                return "";
            }
            int start = epcStart() * 4;
            int length = Math.min(Integer.parseInt(banks[EPC].substring(start - 4, start), 16) >>> 11, MAX_EPC_WORDS);
            return banks[EPC].substring(start, start + length * 4);
        }
    }

    public String tid() {
        synchronized (SimulatedModule.get()) {
            return protocol == SimulatedModule.P_6B ? banks[0].substring(0, tidBytes * 2) : banks[TID].toString();
        }
    }

    /** Internal bank of a protocol's area code, -1 if the protocol has no such area. */
    static int bankOf(int protocol, int area) {
        switch (protocol) {
            case SimulatedModule.P_6C:
            case SimulatedModule.P_TL:
                return area >= 0 && area <= 3 ? area : -1;
            case SimulatedModule.P_GB:
                if (area >= 0x30 && area < 0x30 + SimulatedModule.GB_USER_AREAS) {
                    return USER + area - 0x30;
                }
                return area == 0x00 ? TID : area == 0x10 ? EPC : area == 0x20 ? RES : -1;
            case SimulatedModule.P_GJB:
                return area == 0 ? TID : area == 1 ? EPC : area == 2 ? RES : area == 3 ? USER : -1;
            default:
                return -1;
        }
    }

    /** 6C/TL: CRC, PC and EPC words of the EPC bank. */
    String epcBank() {
        return banks[EPC].substring(0, 8) + epc();
    }

    String accessPassword() {
        return banks[RES].substring(8, 16);
    }

    /** Filter match on the filter's area bits; the filter was checked by the module. */
    boolean matches(ParamEpcFilter f) {
        if (f == null) {
            return true;
        }
        String have = bits(banks[bankOf(protocol, f.area)]);
        String want = bits(f.hexData == null ? "" : f.hexData);
        return f.bitStart >= 0 && f.bitLength >= 0 && f.bitLength <= want.length()
                && f.bitStart + f.bitLength <= have.length()
                && have.regionMatches(f.bitStart, want, 0, f.bitLength);
    }

    /** Words of a bank, read without a password. */
    String read(int bank, int start, int len) {
        range(bank, start, len);
        check(bank, start, len, R, null);
        return banks[bank].substring(start * 4, (start + len) * 4);
    }

    /** Mode 0: up to len TID words; mode 1: exactly len. */
    String readTid(ParamEpcReadTid p) {
        return read(TID, 0, p.mode == 0 ? Math.min(p.len, banks[TID].length() / 4) : p.len);
    }

    void write(int bank, int start, String data, String password) {
        checkPassword(password);
        int len = data.length() / 4;
        range(bank, start, len);
        check(bank, start, len, W, password);
        banks[bank].replace(start * 4, start * 4 + data.length(), data);
        updateCrc();
    }

    void lock(int key, int state, String password) {
        if (!password.equals(accessPassword())) {
            throw new SimulatedModule.Fail(5, "Wrong access password");
        }
        int current = locks.getOrDefault(key, 0);
        if ((current & PERM) != 0 && current != state) {
            throw new SimulatedModule.Fail(4, name(key) + " is permanently " + ((current & W) != 0 ? "locked" : "unlocked"));
        }
        locks.put(key, state);
    }

    void kill(String password) {
        String kill = banks[RES].substring(0, 8);
        if (kill.equals(ZERO_PASSWORD)) {
            throw new SimulatedModule.Fail(5, "The kill password is zero: the tag cannot be killed");
        }
        if (!kill.equals(password)) {
            throw new SimulatedModule.Fail(5, "Wrong kill password");
        }
    }

    String read6b(int start, int len) {
        range6b(start, len);
        return banks[0].substring(start * 2, (start + len) * 2);
    }

    void write6b(int start, String data) {
        int len = data.length() / 2;
        range6b(start, len);
        int locked = lockedBytes.nextSetBit(start);
        if (locked >= 0 && locked < start + len) {
            throw new SimulatedModule.Fail(4, "Byte " + locked + " is locked");
        }
        banks[0].replace(start * 2, start * 2 + data.length(), data);
    }

    void lock6b(int index) {
        range6b(index, 1);
        lockedBytes.set(index);
    }

    boolean locked6b(int index) {
        range6b(index, 1);
        return lockedBytes.get(index);
    }

    /** A non-zero password must be the access password even where nothing is locked. */
    private void checkPassword(String password) {
        if (!password.equals(ZERO_PASSWORD) && !password.equals(accessPassword())) {
            throw new SimulatedModule.Fail(5, "Wrong access password");
        }
    }

    private void range(int bank, int start, int len) {
        int size = banks[bank].length() / 4;
        if (start < 0 || len <= 0 || start + len > size) {
            throw new SimulatedModule.Fail(3, name(bank) + " has " + size + " words: words " + start + ".."
                    + (start + len - 1) + " are out of range");
        }
    }

    private void range6b(int start, int len) {
        int size = banks[0].length() / 2;
        if (start < 0 || len <= 0 || start + len > size) {
            throw new SimulatedModule.Fail(3, "The tag has " + size + " bytes: bytes " + start + ".."
                    + (start + len - 1) + " are out of range");
        }
    }

    /** Fails when a word in the range is locked for this access and the password doesn't open it. */
    private void check(int bank, int start, int len, int access, String password) {
        for (int word = start; word < start + len; word++) {
            int key = bank == RES && word < 2 && sixC() ? KILL : bank;
            int state = locks.getOrDefault(key, 0);
            if ((state & access) == 0) {
                continue;
            }
            if ((state & PERM) != 0) {
                throw new SimulatedModule.Fail(4, name(key) + " is permanently locked");
            }
            if (password == null || !password.equals(accessPassword())) {
                throw new SimulatedModule.Fail(4, name(key) + " is locked: the access password is needed");
            }
        }
    }

    private boolean sixC() {
        return protocol == SimulatedModule.P_6C || protocol == SimulatedModule.P_TL;
    }

    private int epcStart() {
        return sixC() ? 2 : 1;
    }

    /** 6C/TL: word 0 of the EPC bank is the CRC-16 of the PC and EPC words. */
    private void updateCrc() {
        if (!sixC()) {
            return;
        }
        String covered = banks[EPC].substring(4, 8) + epc();
        int crc = 0xFFFF;
        for (int i = 0; i < covered.length(); i += 2) {
            crc ^= Integer.parseInt(covered.substring(i, i + 2), 16) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        banks[EPC].replace(0, 4, String.format(Locale.ROOT, "%04X", ~crc & 0xFFFF));
    }

    private String name(int key) {
        boolean c = sixC();
        switch (key) {
            case KILL:
                return "Kill password";
            case RES:
                return c ? "Access password" : "Security area";
            case EPC:
                return c ? "EPC bank" : "Coding area";
            case TID:
                return c ? "TID bank" : "Tag information area";
            default:
                return c ? "User bank" : "User area " + (key - USER);
        }
    }

    private static StringBuilder padded(String hex, int words) {
        StringBuilder sb = new StringBuilder(hex);
        while (sb.length() < words * 4) {
            sb.append('0');
        }
        return sb;
    }

    private static String bits(CharSequence hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            String b = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            sb.append("0000", b.length(), 4).append(b);
        }
        return sb.toString();
    }
}
