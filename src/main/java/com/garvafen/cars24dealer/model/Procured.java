/*
 * Holds one procured car as Strings: image, app_id, model, year, fuel, a total amount and a
 * pending amount, plus car_detail and an int car, which have their own setters. Amounts are kept
 * as text, so any arithmetic such as total minus pending needs parsing by the caller.
 */
package com.garvafen.cars24dealer.model;

public class Procured {

    private String procure_image;
    private String app_id;
    private String total_amount;
    private String car_detail;
    private String pending_amount;

    private String model;
    private String year;
    private String fuel;

    private int car;

    /**
     * Seven String parameters: image and app_id, then model, year and fuel, then the total and
     * pending amounts. All are Strings, so a swapped pair still compiles.
     */
    public Procured(String procure_image, String app_id, String model, String year, String fuel, String total_amount,String pending_amount) {
        this.procure_image = procure_image;
        this.app_id = app_id;
        this.total_amount = total_amount;
        this.car_detail = car_detail;
        this.pending_amount = pending_amount;
        this.model = model;
        this.year = year;
        this.fuel = fuel;
        this.car = car;


    }

    public String getProcure_image() {
        return procure_image;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getCar_detail() {
        return car_detail;
    }

    public String getPending_amount() {
        return pending_amount;
    }

    public int getCar() {
        return car;
    }

    public void setProcure_image(String procure_image) {
        this.procure_image = procure_image;
    }

    public void setApp_id(String app_id) { this.app_id = app_id;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setCar_detail(String car_detail) {
        this.car_detail = car_detail;
    }

    public void setPending_amount(String pending_amount) {
        this.pending_amount = pending_amount;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }
}
