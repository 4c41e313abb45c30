/*
 * Collects profile data to save: avatar image, nickname, phone, a common address and coordinates,
 * along with user id, token and the five common fields forwarded to the base constructor.
 */
package com.lorvevia.flashshoprepair.net.request;

public class PreservationSelfDataRequest extends BaseRequest {
    private String user_id;
    private String token;
    private String avatar_img;
    private String nickname;
    private String phone;
    private String common_add;
    private String longitude;
    private String latitude;

    /**
     * Coordinates come in longitude-then-latitude order here, while ReleaseCommunityRequest and
     * ReleaseOrderRequest take latitude first, so a swapped pair compiles without warning.
     */
    public PreservationSelfDataRequest(String app_key, String timestamp, String sign, String version, String client,
                                       String user_id, String token, String avatar_img, String nickname, String phone,
                                       String common_add, String longitude, String latitude) {
        super(app_key, timestamp, sign, version, client);
        this.user_id = user_id;
        this.token = token;
        this.avatar_img = avatar_img;
        this.nickname = nickname;
        this.phone = phone;
        this.common_add = common_add;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
