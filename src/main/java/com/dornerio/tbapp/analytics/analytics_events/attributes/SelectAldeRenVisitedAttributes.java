/*
 * Keeps nine values for one select alde ren visited report, filled through setters and read back
 * through getters. The text fields read null until set, while value, a primitive int, reads 0. One
 * extra getter exposes costAvailable under a second name.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the select alde ren visited analytics event; the event class reads them into its bundle.
 */
public class SelectAldeRenVisitedAttributes {
    private String productID;
    private String productName;
    private String target;
    private String superGroupId;
    private String productType;
    /**
     * Because value is an int it can never be null, so an unset value and an explicit 0 look the
     * same to a reader. setValue also takes whole numbers only, so 499.5 cannot be stored.
     */
    private int value;
    private String screen;
    private String category;
    private String costAvailable;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(String superGroupId) {
        this.superGroupId = superGroupId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCostAvailable() {
        return costAvailable;
    }

    public void setCostAvailable(String costAvailable) {
        this.costAvailable = costAvailable;
    }

    // The event reads costAvailable under the name isCostAvailable.
    public String getIsCostAvailable() {
        // Returns the same field as getCostAvailable, so both names always read one value.
        // setCostAvailable changes what both return: after setCostAvailable("true"), each returns
        // "true".
        return costAvailable;
    }
}
