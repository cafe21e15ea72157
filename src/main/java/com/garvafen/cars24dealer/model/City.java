package com.garvafen.cars24dealer.model;

/**
 * A state or a city of Register_New's dialog; message tells which list it came from.
 */
public class City {
    private String city_name;
    private int city_id;
    private String message;

    public City(String city_name, int city_id, String message) {
        this.city_name = city_name;
        this.city_id = city_id;
        this.message = message;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getMessage() {
        return message;
    }
}
