/*
 * Holds one notice row; each field is bound by name to the matching JSON key, so renaming a field
 * breaks the mapping unless @SerializedName is added.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 消息列表
 */
public class GetNoticeListEntity {

    private String title;
    private String word;
    private String create_time;
    /**
     * content_link is carried alongside word, so the full content is not held in this object.
     */
    private String content_link;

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

    public String getContent_link() {
        return content_link;
    }

    public void setContent_link(String content_link) {
        this.content_link = content_link;
    }
}
