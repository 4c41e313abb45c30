/*
 * Mutable holder for one community comment: creation time, the only string, author id, nickname
 * and avatar.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 评论社区
 */
public class CommentCommunityEntity {

    private String create_time;
    private String only;
    /**
     * An int here, while GetCommunityListEntity keeps its post-level user_id as a String, so
     * comparing the two needs a conversion.
     */
    private int user_id;
    private String nickname;
    private String avatar_img;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOnly() {
        return only;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }
}
