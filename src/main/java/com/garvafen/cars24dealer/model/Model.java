/*
 * A car name paired with an int id; MakeandModelAdapter lists these and filters them by name.
 */
package com.garvafen.cars24dealer.model;

public class Model {
    private String car_name;
    private int id;

    public Model(String car_name, int id) {
        this.car_name = car_name;
        this.id = id;
    }

    public String getCar_name() {
        return car_name;
    }

    public int getId() {
        return id;
    }
}
