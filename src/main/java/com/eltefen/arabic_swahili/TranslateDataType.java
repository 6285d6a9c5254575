/*
 * Plain holder that the database helper fills: a word, its meaning and int flags for favourite and
 * recent.
 */
package com.eltefen.arabic_swahili;

/**
 * One row of the Information table.
 */
public class TranslateDataType {
    private int id;
    private String word;
    private String meaning;
    /**
     * 0 means not favourite; the list screens show the filled heart for any other value.
     */
    private int isFav;
    private int isRecent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setIsRecent(int isRecent) {
        this.isRecent = isRecent;
    }
}
