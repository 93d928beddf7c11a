/*
 * Mutable holder for a completed item: seven string fields (entity ID and name, product ID and
 * name, screen, type, target) plus a numeric watch time and view count. Each field has an
 * unchecked getter and setter.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the cyta no completed analytics event; the event class reads them into its bundle.
 */
public class CytaNoCompletedEventAttributes {
    /**
     * The string fields default to null until set.
     */
    private String entityID;
    private String screen;
    private String productID;
    private String entityName;
    private String type;
    private String productName;
    private String target;
    /**
     * A primitive long, so it defaults to 0 and can never be null; an unset watch time looks the
     * same as a recorded 0.
     */
    private long watchTime;
    /**
     * A primitive int that defaults to 0, so an unset view count cannot be told apart from a real
     * count of 0. The setter accepts any int, negatives included.
     */
    private int viewCount;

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

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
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

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
