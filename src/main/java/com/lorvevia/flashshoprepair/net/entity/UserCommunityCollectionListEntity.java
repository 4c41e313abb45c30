/*
 * Holds one saved community post as bound by Gson from same-named JSON keys, with avatar_img and
 * nickname repeated in every row.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 社区收藏列表
 */
public class UserCommunityCollectionListEntity {

    private String id;
    private String avatar_img;
    private String nickname;
    private String word;
    /**
     * url_set is a single String; if it lists several items the caller must split it. The same key
     * also appears in the price-change type.
     */
    private String url_set;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUrl_set() {
        return url_set;
    }

    public void setUrl_set(String url_set) {
        this.url_set = url_set;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
