/*
 * Holds one image reference paired with a detail label and an integer car id, all kept as given
 * with no checks.
 */
package com.garvafen.cars24dealer.model;

public class CarImageDetail {

    private String cImage;
    private String cDetailName;

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    private int car_id;

    /**
     * Takes the label before the image, the reverse of the field order, so swapping the two String
     * arguments still compiles.
     */
    public CarImageDetail(String cDetailName, String cImage, int car_id) {
        this.cDetailName = cDetailName;
        this.cImage = cImage;
        this.car_id = car_id;
    }

    public String getcImage() {
        return cImage;
    }

    public void setcImage(String cImage) {
        this.cImage = cImage;
    }

    public String getcDetailName() {
        return cDetailName;
    }

    public void setcDetailName(String cDetailName) {
        this.cDetailName = cDetailName;
    }
}
