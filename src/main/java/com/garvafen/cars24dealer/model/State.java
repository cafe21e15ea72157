/*
 * Only a getter is declared; no constructor argument or setter assigns state_name.
 */
package com.garvafen.cars24dealer.model;

public class State {
    private String state_name;

    public String getState_name() {
        return state_name;
    }
}
