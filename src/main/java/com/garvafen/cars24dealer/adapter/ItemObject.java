/*
 * Holds one row's name, description and drawable resource id, set once by the constructor and only
 * read afterwards; RecyclerViewAdapter passes the id to setImageResource.
 */
package com.garvafen.cars24dealer.adapter;

/**
 * One row of FinanceActivity's list.
 */
public class ItemObject {
    private String name;
    private String description;
    private int photo;

    public ItemObject(String name, String description, int photo) {
        this.name = name;
        this.description = description;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPhoto() {
        return photo;
    }
}
