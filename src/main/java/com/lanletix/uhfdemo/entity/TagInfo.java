package com.lanletix.uhfdemo.entity;

import java.util.Date;

/**
 * One row of the inventory list. The Read fragments fill it from the reader's reports; the
 * adapter, the Bind and Write tabs and the Excel export read it back.
 */
public class TagInfo {
    /** 1-based position in first-read order. */
    private int index;
    /** Protocol label: "6C", "6B", "GB", "GJB" or "TL". */
    private String type;
    /** The EPC; 6B rows hold the TID here. */
    private String epc;
    private String tid;
    private String userData;
    private String reserved;
    private String epcBank;
    private String rssi;
    /** Number of reads of this tag. */
    private int count;
    /** Time of the first read. */
    private Date readTime;
    /** True when the read came back with a non-zero result (6C light-tag mode). */
    private boolean errorTag;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getEpcBank() {
        return epcBank;
    }

    public void setEpcBank(String epcBank) {
        this.epcBank = epcBank;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getReadTime() {
        return readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    public boolean isErrorTag() {
        return errorTag;
    }

    public void setErrorTag(boolean errorTag) {
        this.errorTag = errorTag;
    }
}
