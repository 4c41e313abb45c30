/*
 * Mutable holder for a user's basic profile: avatar image, nickname, member level and integral,
 * all Strings without validation.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 个人基础信息
 */
public class BaseInfoEntity {

    private String avatar_img;
    private String nickname;
    private String member_level;
    /**
     * A String, so display needs no conversion, but adding to it needs a parse that throws on null
     * or non-numeric text.
     */
    private String integral;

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

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
