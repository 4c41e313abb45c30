/*
 * Read-only pair of an integer id and a display name for one category tab.
 */
package com.lorvevia.flashshoprepair.util.ucview;

/**
 * 分类标签（Tab）
 */
public class Label {

    private int id;
    private String name;

    public Label(int id, String name) {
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
