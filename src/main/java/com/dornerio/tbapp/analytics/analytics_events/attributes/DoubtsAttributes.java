/*
 * Mutable holder for one doubt: ID, type, whether it has an image, subject and a count, each with
 * an unchecked getter and setter.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the doubts analytics event; the event class reads them into its bundle.
 */
public class DoubtsAttributes {
    private String doubtID;
    private String type;
    /**
     * A primitive boolean that defaults to false. Its getter uses the get prefix, getHasImage,
     * rather than is.
     */
    private boolean hasImage;
    private String subject;
    /**
     * A primitive int that defaults to 0, so an unset count reads as 0.
     */
    private int valroZoCount;

    public String getDoubtID() {
        return doubtID;
    }

    public void setDoubtID(String doubtID) {
        this.doubtID = doubtID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getValroZoCount() {
        return valroZoCount;
    }

    public void setValroZoCount(int valroZoCount) {
        this.valroZoCount = valroZoCount;
    }
}
