/*
 * Keeps eight text values for one select live class watched later report. Callers fill them by
 * setter in any order, and the getters return each value unchanged, or null where the setter was
 * never called.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the select live class watched later analytics event; the event class reads them into its bundle.
 */
public class SelectLiveClassWatchedLaterEventAttributes {
    private String productID;
    private String entityID;
    private String screen;
    private String clickText;
    private String target;
    private String productName;
    /**
     * entityName sits beside entityID as a separate string, so setting the id fills nothing in the
     * name.
     */
    private String entityName;
    /**
     * type is free text; no set of allowed values is enforced here.
     */
    private String type;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
