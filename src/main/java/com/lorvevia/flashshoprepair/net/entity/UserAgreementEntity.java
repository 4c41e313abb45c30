/*
 * Holds the agreement's title and word as Strings bound from same-named JSON keys. Unlike the
 * article detail type, it carries a word value rather than a link.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 用户协议
 */
public class UserAgreementEntity {

    private String title;
    private String word;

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
}
