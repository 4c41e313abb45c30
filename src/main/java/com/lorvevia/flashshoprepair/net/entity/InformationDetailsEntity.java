/*
 * Holds an article's title and word_link; only a link is carried, not the body, and both are null
 * when the response omits them.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 资讯详情
 */
public class InformationDetailsEntity {

    private String title;
    private String word_link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWord_link() {
        return word_link;
    }

    public void setWord_link(String word_link) {
        this.word_link = word_link;
    }
}
