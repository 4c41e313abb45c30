/*
 * Holds one saved article row. Its six fields and JSON keys match the article-list type, so an
 * adapter can fill either by copying values, though the classes share no supertype.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 资讯收藏列表
 */
public class UserInformationCollectionListEntity {

    private String id;
    private String show_picture;
    private String title;
    private String word;
    /**
     * create_time stays as sent, so ordering rows by it requires parsing.
     */
    private String create_time;
    /**
     * read_count is text and is null when the key is absent.
     */
    private String read_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_picture() {
        return show_picture;
    }

    public void setShow_picture(String show_picture) {
        this.show_picture = show_picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }
}
