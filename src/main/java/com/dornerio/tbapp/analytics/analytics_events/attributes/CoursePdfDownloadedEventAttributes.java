/*
 * Mutable holder for eight string values about a downloaded PDF: product ID and name, entity ID
 * and name, screen, type, click text and target. The getters and setters do no checking, so
 * whatever a caller stores, including null, is what a later reader gets.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the course pdf downloaded analytics event; the event class reads them into its bundle.
 */
public class CoursePdfDownloadedEventAttributes {
    /**
     * No field has an initialiser, so each starts as null. The field order differs from
     * CourseNotesReadEventAttributes, but the names and spellings of the eight fields are the
     * same.
     */
    private String productId;
    private String entityId;
    private String entityName;
    private String productName;
    private String screen;
    private String type;
    private String clickText;
    private String target;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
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
}
