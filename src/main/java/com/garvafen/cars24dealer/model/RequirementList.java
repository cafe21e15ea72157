/*
 * Four text fields (model, variant, fuel type and year name) are set once by the constructor and
 * only read afterwards. Nothing is parsed, so the year stays a string.
 */
package com.garvafen.cars24dealer.model;

public class RequirementList {
    private String modelName;
    private String variantName;
    private String fuelType;
    private String yearName;

    public RequirementList(String modelName, String variantName, String fuelType, String yearName) {
        this.modelName = modelName;
        this.variantName = variantName;
        this.fuelType = fuelType;
        this.yearName = yearName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVariantName() {
        return variantName;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getYearName() {
        return yearName;
    }
}
