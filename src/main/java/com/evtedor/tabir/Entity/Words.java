/*
 * An immutable row of the words table. charId ties the entry to its letter but has no getter, so
 * only the word and the interpretation are read back.
 */
package com.evtedor.tabir.Entity;

/**
 * One dictionary entry: the id of its letter, the word and its interpretation.
 */
public class Words {

    private int charId;
    private String word;
    private String interpretation;

    public Words(int charId, String word, String interpretation) {
        this.charId = charId;
        this.word = word;
        this.interpretation = interpretation;
    }

    public String getWord() {
        return word;
    }

    public String getInterpretation() {
        return interpretation;
    }
}
