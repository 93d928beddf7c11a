/*
 * Mutable holder for four string values of a course visit: product ID, product name, screen and
 * target, set and read through plain getters and setters.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the course visited analytics event; the event class reads them into its bundle.
 */
public class CourseVisitedAttributes {
    /**
     * The fields have the same names and types as in CourseEnrolledAttributes. Each is null until
     * set, and the setters accept null or empty values as they are.
     */
    private String productID;
    private String productName;
    private String screen;
    private String target;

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
}
