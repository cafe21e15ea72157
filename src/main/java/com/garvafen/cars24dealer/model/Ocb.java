/*
 * Holds one car entry for an ocb listing: image, type, fuel, year, name, model, demand price and
 * car number, plus ocb_id and car_id. All ten fields are Strings set by one constructor and
 * exposed through getters and setters with no validation, so the demand price stays as text for
 * callers to parse.
 */
package com.garvafen.cars24dealer.model;

public class Ocb {


    private String ocb_image;
    private String ocb_cartype;
    private String ocb_fueltype;
    private String ocb_caryear;
    private String ocb_carname;
    private String ocb_carmodel;

    public String getOcb_id() {
        return ocb_id;
    }

    public void setOcb_id(String ocb_id) {
        this.ocb_id = ocb_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    /**
     * Declared after the accessors that use them; field order in Java does not affect access, so
     * these are visible throughout the class.
     */
    private String ocb_id;
    private String car_id;

    private String ocb_demandprice;

    public String getOcb_demandprice() {
        return ocb_demandprice;
    }

    public void setOcb_demandprice(String ocb_demandprice) {
        this.ocb_demandprice = ocb_demandprice;
    }

    /**
     * Ten String parameters: ocb_carnumber comes right after the demand price, and ocb_id precedes
     * car_id. Swapping any two arguments compiles and misplaces data.
     */
    public Ocb(String ocb_image, String ocb_cartype, String ocb_fueltype, String ocb_caryear, String ocb_carname, String ocb_carmodel, String ocb_demandprice,String ocb_carnumber, String ocb_id,String car_id) {
        this.ocb_image = ocb_image;
        this.ocb_cartype = ocb_cartype;
        this.ocb_fueltype = ocb_fueltype;
        this.ocb_caryear = ocb_caryear;
        this.ocb_carname = ocb_carname;
        this.ocb_carmodel = ocb_carmodel;
        this.ocb_demandprice = ocb_demandprice;
        this.ocb_carnumber = ocb_carnumber;
        this.car_id = car_id;
        this.ocb_id = ocb_id;

    }

    public String getOcb_image() {
        return ocb_image;
    }

    public void setOcb_image(String ocb_image) {
        this.ocb_image = ocb_image;
    }

    public String getOcb_cartype() {
        return ocb_cartype;
    }

    public void setOcb_cartype(String ocb_cartype) {
        this.ocb_cartype = ocb_cartype;
    }

    public String getOcb_fueltype() {
        return ocb_fueltype;
    }

    public void setOcb_fueltype(String ocb_fueltype) {
        this.ocb_fueltype = ocb_fueltype;
    }

    public String getOcb_caryear() {
        return ocb_caryear;
    }

    public void setOcb_caryear(String ocb_caryear) {
        this.ocb_caryear = ocb_caryear;
    }

    public String getOcb_carname() {
        return ocb_carname;
    }

    public void setOcb_carname(String ocb_carname) {
        this.ocb_carname = ocb_carname;
    }

    public String getOcb_carmodel() {
        return ocb_carmodel;
    }

    public void setOcb_carmodel(String ocb_carmodel) {
        this.ocb_carmodel = ocb_carmodel;
    }

    public String getOcb_carnumber() {
        return ocb_carnumber;
    }

    public void setOcb_carnumber(String ocb_carnumber) {
        this.ocb_carnumber = ocb_carnumber;
    }

    /**
     * Declared last but set in the constructor before any getter can run, so it holds the passed
     * value from construction on.
     */
    private String ocb_carnumber;
}
