/*
 * Holds one car listing row as sixteen plain string fields. The constructor fills every field at
 * once, and each field can then be read or replaced through its own getter and setter pair. No
 * value is parsed, checked or converted here, so numbers, times and ids arrive and leave as the
 * exact text given, and a null argument is stored as null.
 */
package com.garvafen.cars24dealer.model;

public class liveSearchModel {
    private String car_name;
    private String car_model;
    private String app_id;
    /**
     * Money values are kept as text, so a caller must parse them before comparing or doing
     * arithmetic on bids.
     */
    private String fairMarketValue_live_search;
    private String highest_bid_live_search;
    private String myBid_live_search;
    /**
     * The end time is stored as raw text; this class gives it no unit or format.
     */
    private String endTime_live_serch;
    private String ownership_live_serach;
    private String fuel_live_search;
    private String image_live_search;
    private String car_Reg_live_search;
    private String kmDrive_live_search;
    private String year_live_search;
    private String insuranceTypr_live_search;
    private String center_city_live_search;
    private String carid;

    /**
     * Arguments do not follow the field declaration order: image comes first, kmDrive comes before
     * car_Reg, and center_city comes before insuranceTypr. Because every parameter is a String,
     * swapping two positions compiles but silently stores values in the wrong fields.
     */
    public liveSearchModel(String image_live_search, String car_name, String car_model, String app_id, String fairMarketValue_live_search, String highest_bid_live_search, String myBid_live_search, String endTime_live_serch,  String ownership_live_serach, String fuel_live_search, String kmDrive_live_search, String car_Reg_live_search, String year_live_search, String center_city_live_search, String insuranceTypr_live_search, String carid, String carId) {
        this.image_live_search = image_live_search;
        this.car_name = car_name;
        this.car_model = car_model;
        this.app_id = app_id;
        this.fairMarketValue_live_search = fairMarketValue_live_search;
        this.highest_bid_live_search = highest_bid_live_search;
        this.myBid_live_search = myBid_live_search;
        this.endTime_live_serch = endTime_live_serch;
        this.ownership_live_serach = ownership_live_serach;
        this.fuel_live_search = fuel_live_search;
        // car_Reg comes from the twelfth argument, while kmDrive on the next line comes from the
        // eleventh.
        this.car_Reg_live_search = car_Reg_live_search;
        this.kmDrive_live_search = kmDrive_live_search;
        this.year_live_search = year_live_search;
        this.insuranceTypr_live_search = insuranceTypr_live_search;
        this.center_city_live_search = center_city_live_search;
        // The sixteenth argument, carid, is the one kept in this field.
        this.carid = carid;
    }

    public String getCar_name() {
        return car_name;
    }

    /**
     * None of the setters validate anything, so null or empty text replaces the old value as is.
     */
    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getFairMarketValue_live_search() {
        return fairMarketValue_live_search;
    }

    public void setFairMarketValue_live_search(String fairMarketValue_live_search) {
        this.fairMarketValue_live_search = fairMarketValue_live_search;
    }

    public String getHighest_bid_live_search() {
        return highest_bid_live_search;
    }

    public void setHighest_bid_live_search(String highest_bid_live_search) {
        this.highest_bid_live_search = highest_bid_live_search;
    }
    public String getMyBid_live_search() {
        return myBid_live_search;
    }
    public void setMyBid_live_search(String myBid_live_search) {
        this.myBid_live_search = myBid_live_search;
    }
    public String getEndTime_live_serch() {
        return endTime_live_serch;
    }

    public void setEndTime_live_serch(String endTime_live_serch) {
        this.endTime_live_serch = endTime_live_serch;
    }

    public String getOwnership_live_serach() {
        return ownership_live_serach;
    }

    public void setOwnership_live_serach(String ownership_live_serach) {
        this.ownership_live_serach = ownership_live_serach;
    }

    public String getFuel_live_search() {
        return fuel_live_search;
    }

    public void setFuel_live_search(String fuel_live_search) {
        this.fuel_live_search = fuel_live_search;
    }

    public String getImage_live_search() {
        return image_live_search;
    }

    public void setImage_live_search(String image_live_search) {
        this.image_live_search = image_live_search;
    }
    public String getKmDrive_live_search() {
        return kmDrive_live_search;
    }

    public void setKmDrive_live_search(String kmDrive_live_search) {
        this.kmDrive_live_search = kmDrive_live_search;
    }

    public String getCar_Reg_live_search() {
        return car_Reg_live_search;
    }

    public void setCar_Reg_live_search(String car_Reg_live_search) {
        this.car_Reg_live_search = car_Reg_live_search;
    }

    public String getYear_live_search() {
        return year_live_search;
    }

    public void setYear_live_search(String year_live_search) {
        this.year_live_search = year_live_search;
    }

    public String getInsuranceTypr_live_search() {
        return insuranceTypr_live_search;
    }

    public void setInsuranceTypr_live_search(String insuranceTypr_live_search) {
        this.insuranceTypr_live_search = insuranceTypr_live_search;
    }

    public String getCenter_city_live_search() {
        return center_city_live_search;
    }

    public void setCenter_city_live_search(String center_city_live_search) {
        this.center_city_live_search = center_city_live_search;
    }

    public String getCarid() {
        return carid;
    }

    /**
     * A later getCarid returns whatever was last set here, including null.
     */
    public void setCarid(String carid) {
        this.carid = carid;
    }
}
