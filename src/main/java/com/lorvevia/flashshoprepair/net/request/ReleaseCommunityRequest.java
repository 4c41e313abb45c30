/*
 * Carries a community post: text, a URL set, a location name and coordinates, along with user id,
 * token and the five common fields given to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class ReleaseCommunityRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String word;
    /**
     * The whole URL set travels in this one string field.
     */
    private String url_set;
    private String location;
    private String latitude;
    private String longitude;

    /**
     * Parameter order is latitude then longitude, the reverse of PreservationSelfDataRequest, so
     * mixing them up still compiles.
     */
    public ReleaseCommunityRequest(String app_key, String timestamp, String sign, String version, String client,
                                   String user_id, String token, String word, String url_set, String location,
                                   String latitude, String longitude) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.word = word;
        this.url_set = url_set;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
