/*
 * Carries one car in a live listing. It holds display text such as type, fuel, kilometres, year,
 * name, model, market value, high bid, registration, insurance type and city, plus houner_type,
 * mybid and the appointment, bid and car ids. Every value but end_time is a String, so numbers
 * such as kilometres, prices and bids arrive as text and any parsing or formatting falls to the
 * caller. All fields are filled by one constructor and then read or replaced through plain
 * accessors.
 */
package com.garvafen.cars24dealer.model;

public class Live {

    private String appt_id;
    private String mybid;
    private String live_image;
    private String live_cartype;
    private String live_fueltype;
    private String live_totalkm;
    private String live_caryear;
    private String live_carname;
    private String live_carmodel;
    private String live_marketvalue;
    private String live_highbid;
    private String live_regno;
    private String live_insurancetype;
    private String live_centercity;
    private String bid_id;
    /**
     * car_id is a String here, while CarImageDetail keeps its car id as an int, so matching the
     * two needs a conversion.
     */
    private String car_id;
    private String houner_type;

    /**
     * The only numeric field; it is stored as passed, with no unit or range applied in this class.
     */
    private int end_time;


    /**
     * Eighteen parameters, seventeen of them Strings: the twelve live_ display fields come first,
     * then houner_type, appt_id and mybid, then the int end_time, then bid_id and car_id. Since
     * only end_time differs in type, swapping any two String arguments compiles and silently
     * misplaces data.
     */
    public Live(String live_image, String live_cartype, String live_fueltype, String live_totalkm, String live_caryear, String live_carname, String live_carmodel, String live_marketvalue, String live_highbid, String live_regno, String live_insurancetype, String live_centercity,String houner_type,String appt_id,String mybid, int end_time,String bid_id,String car_id) {
        this.houner_type = houner_type;
        this.appt_id = appt_id;
        this.mybid = mybid;
        this.live_image = live_image;
        this.live_cartype = live_cartype;
        this.live_fueltype = live_fueltype;
        this.live_totalkm = live_totalkm;
        this.live_caryear = live_caryear;
        this.live_carname = live_carname;
        this.live_carmodel = live_carmodel;
        this.live_marketvalue = live_marketvalue;
        this.live_highbid = live_highbid;
        this.live_regno = live_regno;
        this.live_insurancetype = live_insurancetype;
        this.live_centercity = live_centercity;
        this.end_time = end_time;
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
    public String getHouner_type() {
        return houner_type;
    }

    public void setHouner_type(String houner_type) {
        this.houner_type = houner_type;
    }

    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public String getLive_cartype() {
        return live_cartype;
    }

    public void setLive_cartype(String live_cartype) {
        this.live_cartype = live_cartype;
    }

    public String getLive_fueltype() {
        return live_fueltype;
    }

    public void setLive_fueltype(String live_fueltype) {
        this.live_fueltype = live_fueltype;
    }

    public String getLive_totalkm() {
        return live_totalkm;
    }

    public void setLive_totalkm(String live_totalkm) {
        this.live_totalkm = live_totalkm;
    }

    public String getLive_caryear() {
        return live_caryear;
    }

    public void setLive_caryear(String live_caryear) {
        this.live_caryear = live_caryear;
    }

    public String getLive_carname() {
        return live_carname;
    }

    public void setLive_carname(String live_carname) {
        this.live_carname = live_carname;
    }

    public String getLive_carmodel() {
        return live_carmodel;
    }

    public void setLive_carmodel(String live_carmodel) {
        this.live_carmodel = live_carmodel;
    }

    public String getLive_marketvalue() {
        return live_marketvalue;
    }

    public void setLive_marketvalue(String live_marketvalue) {
        this.live_marketvalue = live_marketvalue;
    }

    /**
     * Returns the high bid as text exactly as stored, so comparing it with mybid numerically needs
     * parsing by the caller.
     */
    public String getLive_highbid() {
        return live_highbid;
    }

    public void setLive_highbid(String live_highbid) {
        this.live_highbid = live_highbid;
    }

    public String getLive_regno() {
        return live_regno;
    }

    public void setLive_regno(String live_regno) {
        this.live_regno = live_regno;
    }

    public String getLive_insurancetype() {
        return live_insurancetype;
    }

    public void setLive_insurancetype(String live_insurancetype) {
        this.live_insurancetype = live_insurancetype;
    }

    public String getLive_centercity() {
        return live_centercity;
    }

    public void setLive_centercity(String live_centercity) {
        this.live_centercity = live_centercity;
    }

    public int getEnd_time() {
        return end_time;
    }

    /**
     * Replaces end_time outright; nothing here recalculates it or ties it to the other fields.
     */
    public void setEnd_time(int end_time) {
        this.end_time = end_time;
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
