/*
 * Holds one exterior or tyre row: a name, an image and two name/content pairs tagged a and c,
 * stored as plain Strings with no checks.
 */
package com.garvafen.cars24dealer.model;

public class ExteriorTyresData {

    private String rhs_c_content;
    private String name;
    private String rhs_a_name;
    private  String rhs_a_content;
    private  String rhs_c_name;
    /**
     * Has no access modifier, so any class in this package can read or write image directly,
     * skipping getImage and setImage.
     */
    String image;

    /**
     * Image is the fourth of six String parameters, between the a pair and the c pair, so a
     * misordered call still compiles.
     */
    public ExteriorTyresData(String name, String rhs_a_name, String rhs_a_content, String image, String rhs_c_name, String rhs_c_content) {
        this.name = name;
        this.rhs_a_name = rhs_a_name;
        this.rhs_a_content = rhs_a_content;
        this.rhs_c_name = rhs_c_name;
        this.rhs_c_content = rhs_c_content;
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setRhs_a_name(String rhs_a_name) {
        this.rhs_a_name = rhs_a_name;
    }
    public void setRhs_a_content(String rhs_a_content) {
        this.rhs_a_content = rhs_a_content;
    }
    public void setRhs_c_name(String rhs_c_name) {
        this.rhs_c_name = rhs_c_name;
    }
    public void setRhs_c_content(String rhs_c_content) {
        this.rhs_c_content = rhs_c_content;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getName() {
        return name;
    }
    public String getRhs_a_name() {
        return rhs_a_name;
    }
    public String getRhs_a_content() {
        return rhs_a_content;
    }
    public String getRhs_c_name() {
        return rhs_c_name;
    }
    public String getRhs_c_content() {
        return rhs_c_content;
    }
}
