/*
 * An immutable value holding a letter's numeric id and display name, both set once in the
 * constructor with no checks.
 */
package com.evtedor.tabir.Entity;

/**
 * One letter of the dictionary: its id and the name shown on its tab.
 */
public class Characters {

    private int id;
    private String name;

    public Characters(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
