/*
 * Carries one car entry with the same kind of display text as Live, under mycar_ names: image,
 * type, fuel, kilometres, year, name, model, market value, high bid, registration, insurance type
 * and city, together with an owner type, mybid and the appointment, bid and car ids. All seventeen
 * fields are Strings set by one constructor and exposed through getters and setters, so numeric
 * values stay as text for callers to parse. Unlike Live it has no end_time field.
 */
package com.garvafen.cars24dealer.model;

public class MyCar {

    private String mycar_image;
    private String ownerner_type;
    private String mycar_cartype;
    private String mycar_fueltype;
    private String mycar_totalkm;
    private String mycar_caryear;
    private String mycar_carname;
    private String mycar_carmodel;
    private String mycar_marketvalue;
    private String mycar_highbid;
    private String mycar_regno;
    private String mycar_insurancetype;
    private String mycar_centercity;
    private String bid_id;
    /**
     * car_id and bid_id are Strings, matching Live, so values can pass between the two types
     * without conversion.
     */
    private String car_id;
    private String appt_id;
    private String mybid;

    /**
     * Seventeen String parameters in this order: image, appt_id, mybid, ownerner_type, then the
     * eleven mycar_ display fields from cartype to centercity, then bid_id and car_id. appt_id and
     * mybid sit near the front here but near the end in Live's constructor, so code that builds
     * both types must not reuse one argument list.
     */
    public MyCar(String mycar_image,String appt_id, String mybid,String ownerner_type, String mycar_cartype, String mycar_fueltype, String mycar_totalkm, String mycar_caryear, String mycar_carname, String mycar_carmodel, String mycar_marketvalue, String mycar_highbid, String mycar_regno, String mycar_insurancetype, String mycar_centercity,String bid_id,String car_id) {
        this.mycar_image = mycar_image;
        this.appt_id = appt_id;
        this.mybid = mybid;
        this.ownerner_type = ownerner_type;
        this.mycar_cartype = mycar_cartype;
        this.mycar_fueltype = mycar_fueltype;
        this.mycar_totalkm = mycar_totalkm;
        this.mycar_caryear = mycar_caryear;
        this.mycar_carname = mycar_carname;
        this.mycar_carmodel = mycar_carmodel;
        this.mycar_marketvalue = mycar_marketvalue;
        this.mycar_highbid = mycar_highbid;
        this.mycar_regno = mycar_regno;
        this.mycar_insurancetype = mycar_insurancetype;
        this.mycar_centercity = mycar_centercity;
        this.bid_id = bid_id;
        this.car_id = car_id;
    }

    public String getAppt_id() {
        return appt_id;
    }

    public void setAppt_id(String appt_id) {
        this.appt_id = appt_id;
    }

    public String getMybid() {
        return mybid;
    }

    public void setMybid(String mybid) {
        this.mybid = mybid;
    }

    /**
     * Keeps the spelling ownerner_type, which differs from Live's houner_type, so code copying
     * between the two types must map the names by hand.
     */
    public String getOwnerner_type() {
        return ownerner_type;
    }

    public void setOwnerner_type(String ownerner_type) {
        this.ownerner_type = ownerner_type;
    }

    public String getMycar_image() {
        return mycar_image;
    }

    public void setMycar_image(String mycar_image) {
        this.mycar_image = mycar_image;
    }

    public String getMycar_cartype() {
        return mycar_cartype;
    }

    public void setMycar_cartype(String mycar_cartype) {
        this.mycar_cartype = mycar_cartype;
    }

    public String getMycar_fueltype() {
        return mycar_fueltype;
    }

    public void setMycar_fueltype(String mycar_fueltype) {
        this.mycar_fueltype = mycar_fueltype;
    }

    /**
     * Kilometres are kept as text, so forms like "12,000" and "12000" are both stored unchanged.
     */
    public String getMycar_totalkm() {
        return mycar_totalkm;
    }

    public void setMycar_totalkm(String mycar_totalkm) {
        this.mycar_totalkm = mycar_totalkm;
    }

    public String getMycar_caryear() {
        return mycar_caryear;
    }

    public void setMycar_caryear(String mycar_caryear) {
        this.mycar_caryear = mycar_caryear;
    }

    public String getMycar_carname() {
        return mycar_carname;
    }

    public void setMycar_carname(String mycar_carname) {
        this.mycar_carname = mycar_carname;
    }

    public String getMycar_carmodel() {
        return mycar_carmodel;
    }

    public void setMycar_carmodel(String mycar_carmodel) {
        this.mycar_carmodel = mycar_carmodel;
    }

    public String getMycar_marketvalue() {
        return mycar_marketvalue;
    }

    public void setMycar_marketvalue(String mycar_marketvalue) {
        this.mycar_marketvalue = mycar_marketvalue;
    }

    /**
     * Returns the stored high bid text unchanged; no comparison with mybid happens in this class.
     */
    public String getMycar_highbid() {
        return mycar_highbid;
    }

    public void setMycar_highbid(String mycar_highbid) {
        this.mycar_highbid = mycar_highbid;
    }

    public String getMycar_regno() {
        return mycar_regno;
    }

    public void setMycar_regno(String mycar_regno) {
        this.mycar_regno = mycar_regno;
    }

    public String getMycar_insurancetype() {
        return mycar_insurancetype;
    }

    public void setMycar_insurancetype(String mycar_insurancetype) {
        this.mycar_insurancetype = mycar_insurancetype;
    }

    public String getMycar_centercity() {
        return mycar_centercity;
    }

    public void setMycar_centercity(String mycar_centercity) {
        this.mycar_centercity = mycar_centercity;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }
}
