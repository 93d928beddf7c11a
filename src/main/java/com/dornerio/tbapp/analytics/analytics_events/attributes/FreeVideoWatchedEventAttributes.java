/*
 * Stores five text values for one free video watched report. The caller sets them one by one
 * through the setters, and the matching getters read them back unchanged; nothing ties the fields
 * together or checks them.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the free video watched analytics event; the event class reads them into its bundle.
 */
public class FreeVideoWatchedEventAttributes {
    /**
     * Every field starts as null and stays so until its setter runs, so a report built without a
     * setter call carries null for that value.
     */
    private String entityID;
    private String screen;
    private String target;
    private String entityName;
    private String clickText;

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

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }
}
