package com.garvafen.cars24dealer.model;

public class Year{

    private String fuel_type;
    private int req_status;
    private int id;

    /**
     * Stores fuel_type, req_status and id as given; req_status has no range check here, so any int
     * is accepted.
     */
    public Year(String fuel_type,int req_status,int id)
    {
        this.fuel_type = fuel_type;
        this.req_status = req_status;
        this.id = id;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public int getReq_status() {
        return req_status;
    }

    public void setReq_status(int req_status) {
        this.req_status = req_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
