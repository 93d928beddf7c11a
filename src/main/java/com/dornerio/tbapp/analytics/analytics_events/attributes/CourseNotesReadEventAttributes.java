/*
 * Mutable holder for eight string values about a note that was read: entity ID and name, product
 * ID and name, type, click text, target and screen. Each field has a getter and setter that store
 * and return the value exactly as given.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the course notes read analytics event; the event class reads them into its bundle.
 */
public class CourseNotesReadEventAttributes {
    /**
     * Every field defaults to null, so a getter called before its setter returns null, and readers
     * must allow for values that were never set.
     */
    private String entityId;
    /**
     * Spelled productId with a lower-case d here, unlike productID in CourseEnrolledAttributes;
     * the accessors follow this spelling, getProductId and setProductId.
     */
    private String productId;
    private String entityName;
    private String type;
    private String clickText;
    private String target;
    private String productName;
    private String screen;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
