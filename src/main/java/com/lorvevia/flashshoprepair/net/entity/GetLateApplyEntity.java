/*
 * Mutable holder for one late-arrival request with id, reason, word text and an extension split
 * into hour and minute Strings.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 师傅迟到申请
 */
public class GetLateApplyEntity {

    private String id;
    private String reason;
    private String word;
    /**
     * extend_hour and extend_minute are separate Strings; combining them into minutes needs both
     * parsed, for example "1" and "30" give 1 × 60 + 30 = 90.
     */
    private String extend_hour;
    private String extend_minute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExtend_hour() {
        return extend_hour;
    }

    public void setExtend_hour(String extend_hour) {
        this.extend_hour = extend_hour;
    }

    public String getExtend_minute() {
        return extend_minute;
    }

    public void setExtend_minute(String extend_minute) {
        this.extend_minute = extend_minute;
    }
}
