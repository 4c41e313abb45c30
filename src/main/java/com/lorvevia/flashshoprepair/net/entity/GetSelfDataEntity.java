/*
 * Holds the user's own profile record as Gson binds it from JSON. Its fields are the same six
 * profile values the password-login type carries, without user_id and token.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 个人资料
 */
public class GetSelfDataEntity {

    private String avatar_img;
    private String nickname;
    private String phone;
    private String common_add;
    /**
     * Coordinates are Strings; Double.parseDouble fails on null or empty text, so check before
     * converting.
     */
    private String longitude;
    private String latitude;

    public String getAvatar_img() {
        return avatar_img;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommon_add() {
        return common_add;
    }

    public void setCommon_add(String common_add) {
        this.common_add = common_add;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
