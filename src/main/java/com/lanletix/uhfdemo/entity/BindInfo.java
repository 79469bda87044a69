package com.lanletix.uhfdemo.entity;

/**
 * One binding of a tag to a name, as kept in the default MMKV store (key = EPC, or TID for 6B;
 * value = name).
 */
public class BindInfo {
    private final String epc;
    private final String name;

    public BindInfo(String epc, String name) {
        this.epc = epc;
        this.name = name;
    }

    public String getEpc() {
        return epc;
    }

    public String getName() {
        return name;
    }
}
