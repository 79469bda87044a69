package com.lanletix.uhfdemo.utils;

/**
 * Hex-string helpers for tag writes: data lengths, left padding and the PC word written in front
 * of a new EPC.
 */
public class PcUtils {

    /**
     * Length of a hex string in 16-bit words (4 hex digits each), rounded up: "ABCDE" gives 2.
     */
    public static int getValueLen(String hex) {
        return (hex.length() + 3) / 4;
    }

    /**
     * Length of a hex string in bytes (2 hex digits each), rounded up: "ABC" gives 2.
     */
    public static int getTwoValueLen(String hex) {
        return (hex.length() + 1) / 2;
    }

    /**
     * Pads s on the left with c up to totalLength characters; a longer s is returned as is.
     */
    public static String padLeft(String s, int totalLength, char c) {
        StringBuilder builder = new StringBuilder();
        for (int i = s.length(); i < totalLength; i++) {
            builder.append(c);
        }
        return builder.append(s).toString();
    }

    /**
     * EPC Gen2 PC word for an EPC of the given number of words: the length sits in the top 5 bits
     * and the other bits are 0. For example 6 words gives "3000".
     */
    public static String getPc(int words) {
        return String.format("%04X", (words << 11) & 0xFFFF);
    }

    /**
     * PC word written in front of a GB or GJB EPC. It uses the same layout as getPc: the length
     * in words in the top 5 bits, the rest 0.
     */
    public static String getGbPc(int words) {
        return getPc(words);
    }
}
