/*
 * Carries ten values for one interested in select course report. The caller fills them through
 * setters in any order, and each getter hands back exactly what was last stored, or null if its
 * setter never ran. No setter checks, trims or converts its input.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the interested in select course analytics event; the event class reads them into its bundle.
 */
public class InterestedInSelectCourseAttributes {
    private String productID;
    private String productName;
    private String target;
    private String superGroupId;
    private String productType;
    /**
     * value is typed Object, so it accepts any boxed number, any text or null, and the getter
     * returns that same reference. A reader must test its type before use: an Integer 499 stays an
     * Integer, not the text "499".
     */
    private Object value;
    private String screen;
    /**
     * costAvailable is text, not a boolean, so a flag is kept as whatever string the caller
     * passes.
     */
    private String costAvailable;
    private String category;
    private String clickText;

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

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getCostAvailable() {
        return costAvailable;
    }

    public void setCostAvailable(String costAvailable) {
        this.costAvailable = costAvailable;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }
}
