/*
 * Holds one terms entry as a heading and its description text, both set in the constructor and
 * replaceable through setters with no checks.
 */
package com.garvafen.cars24dealer.model;

public class TermAndCondition {
    private String tearmsHeading;
    private String description;

    /**
     * The heading comes first, then the description.
     */
    public TermAndCondition(String tearmsHeading, String description) {
        this.tearmsHeading = tearmsHeading;
        this.description = description;
    }

    public String getTearmsHeading() {
        return tearmsHeading;
    }

    public void setTearmsHeading(String tearmsHeading) {
        this.tearmsHeading = tearmsHeading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
