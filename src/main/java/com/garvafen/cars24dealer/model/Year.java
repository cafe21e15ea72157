package com.garvafen.cars24dealer.model;

public class Year{

    private String year_name;
    private int req_status;
    private int id;

    /**
     * Stores year_name, req_status and id as given; req_status has no range check here, so any int
     * is accepted.
     */
    public Year(String year_name,int req_status,int id)
    {
        this.year_name = year_name;
        this.req_status = req_status;
        this.id = id;
    }

    public String getYear_name() {
        return year_name;
    }

    public void setYear_name(String year_name) {
        this.year_name = year_name;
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
