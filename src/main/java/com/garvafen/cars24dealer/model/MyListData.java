/*
 * Holds one list row about a car: a display image, year, model and fuel text, an appid, an amount
 * held, two further image references, and car and order ids. The constructor fills every field
 * except description, which starts null until setDescription is called. All values are Strings
 * with no checks.
 */
package com.garvafen.cars24dealer.model;

public class MyListData {

    private String image;
    private String description;
    /**
     * Parameter order is image, rc_year, rc_model, rc_fuel, appid, rc_amt_hold, rc_image,
     * noc_image, car_id, order_id; all ten are Strings, so a swap compiles.
     */
    public MyListData(String image, String rc_year, String rc_model, String rc_fuel, String appid, String rc_amt_hold, String rc_image, String noc_image, String car_id,String order_id) {
        this.image = image;
        this.rc_year = rc_year;
        this.rc_model = rc_model;
        this.rc_fuel = rc_fuel;
        this.appid = appid;
        this.rc_amt_hold = rc_amt_hold;
        // The lowercase parameters rc_image and noc_image are stored into the capitalised fields
        // rc_Image and noc_Image, whose accessors are getRc_Image and getNoc_Image.
        this.rc_Image = rc_image;
        this.noc_Image = noc_image;
        this.car_id = car_id;
        this.order_id = order_id;

    }

    private String rc_year;
    private String rc_fuel;
    private String rc_model;
    private String appid;
    /**
     * The amount is held as text, so any sum or comparison needs parsing by the caller.
     */
    private String rc_amt_hold;
    private String rc_Image;
    private String noc_Image;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    private String car_id;
    private String order_id;

    public String getRc_year() {
        return rc_year;
    }

    public void setRc_year(String rc_year) {
        this.rc_year = rc_year;
    }

    public String getRc_fuel() {
        return rc_fuel;
    }

    public void setRc_fuel(String rc_fuel) {
        this.rc_fuel = rc_fuel;
    }

    public String getRc_model() {
        return rc_model;
    }

    public void setRc_model(String rc_model) {
        this.rc_model = rc_model;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getRc_amt_hold() {
        return rc_amt_hold;
    }

    public void setRc_amt_hold(String rc_amt_hold) {
        this.rc_amt_hold = rc_amt_hold;
    }

    public String getRc_Image() {
        return rc_Image;
    }

    public void setRc_Image(String rc_Image) {
        this.rc_Image = rc_Image;
    }

    public String getNoc_Image() {
        return noc_Image;
    }

    public void setNoc_Image(String noc_Image) {
        this.noc_Image = noc_Image;
    }

    /**
     * Returns null unless setDescription has run, because the constructor does not set this field.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * image is set by the constructor and is separate from rc_Image and noc_Image.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
