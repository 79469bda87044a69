// Stand-in for the reader SDK's ParamGbBaseSpeed parameter (com.gg.reader.api.protocol.gx).
package com.gg.reader.api.protocol.gx;

/**
 * GB/GJB link parameters, each a raw code: Tc, LS (pilot tone), RLF (reverse link frequency),
 * RLC (reverse link coding).
 */
public class ParamGbBaseSpeed {
    int tc;
    int ls;
    int rlf;
    int rlc;

    public void setTc(int tc) {
        this.tc = tc;
    }

    public int getTc() {
        return tc;
    }

    public void setLS(int ls) {
        this.ls = ls;
    }

    public int getLS() {
        return ls;
    }

    public void setRLF(int rlf) {
        this.rlf = rlf;
    }

    public int getRLF() {
        return rlf;
    }

    public void setRLC(int rlc) {
        this.rlc = rlc;
    }

    public int getRLC() {
        return rlc;
    }
}
