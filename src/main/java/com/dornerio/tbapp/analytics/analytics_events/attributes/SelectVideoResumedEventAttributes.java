/*
 * Holds eight text values for one select video resumed report. Each setter stores its argument,
 * each getter returns the latest value, and a field never set reads null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the select video resumed analytics event; the event class reads them into its bundle.
 */
public class SelectVideoResumedEventAttributes {
    /**
     * The id fields are spelt entityID and productId, and the accessors follow each field's
     * spelling, so getEntityID and getProductId are the names to call.
     */
    private String entityID;
    private String productId;
    private String screen;
    private String clickText;
    private String productName;
    private String target;
    private String entityName;
    /**
     * type is free text; nothing here restricts it.
     */
    private String type;

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
