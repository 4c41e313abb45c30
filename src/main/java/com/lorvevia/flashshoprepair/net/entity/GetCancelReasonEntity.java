/*
 * Holds the text of one cancellation reason in the word field, unchecked.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 取消原因
 */
public class GetCancelReasonEntity {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
