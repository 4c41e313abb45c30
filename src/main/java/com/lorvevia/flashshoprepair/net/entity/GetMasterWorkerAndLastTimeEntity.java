/*
 * Payload of HttpApi.getMasterWorkerAndLastTime, holding only the int end_time; nothing here
 * checks or converts it.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 自动选师傅
 */
public class GetMasterWorkerAndLastTimeEntity {
    private int end_time;

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
