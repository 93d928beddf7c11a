/*
 * Stores six text values for one select demo download curriculum report. Each setter keeps its
 * argument as given, with no trimming or checks, and each getter returns it, or null until its
 * setter has run.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the select demo download curriculum analytics event; the event class reads them into its bundle.
 */
public class SelectDemoDownloadCurriculumEventAttributes {
    private String productID;
    private String productName;
    private String target;
    private String screen;
    private String clickText;
    /**
     * productType is declared last but its accessors come first; member order has no effect, and
     * the field starts null like the others.
     */
    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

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

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }
}
