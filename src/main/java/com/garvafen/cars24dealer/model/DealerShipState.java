/*
 * Holds a state entry as a name, a String dstate_id and a separate int id, set once in the
 * constructor and changeable through setters with no validation.
 */
package com.garvafen.cars24dealer.model;

public class DealerShipState {

    private String dstate_name;
    private String dstate_id;
    private int id;

    /**
     * Parameter order is name, String id, then int id.
     */
    public DealerShipState(String dstate_name, String dstate_id, int id) {
        this.dstate_name = dstate_name;
        this.dstate_id = dstate_id;
        this.id = id;
    }

    public String getDstate_name() {
        return dstate_name;
    }

    public void setDstate_name(String dstate_name) {
        this.dstate_name = dstate_name;
    }

    public String getDstate_id() {
        return dstate_id;
    }

    public void setDstate_id(String dstate_id) {
        this.dstate_id = dstate_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
