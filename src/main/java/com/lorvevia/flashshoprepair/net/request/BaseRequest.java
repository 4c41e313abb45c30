/*
 * Holds five values that each request class below passes in through super: app key, timestamp,
 * signature, version and client. They are private and have no accessors, so nothing here reads
 * them after construction.
 */
package com.lorvevia.flashshoprepair.net.request;

public class BaseRequest {
    private String app_key;
    private String timestamp;
    private String sign;
    private String version;
    private String client;

    public BaseRequest(String app_key, String timestamp, String sign, String version, String client) {
        this.app_key = app_key;
        this.timestamp = timestamp;
        this.sign = sign;
        this.version = version;
        this.client = client;
    }


}
