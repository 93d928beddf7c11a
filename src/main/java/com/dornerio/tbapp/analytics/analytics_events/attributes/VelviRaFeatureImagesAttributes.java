/*
 * Stores thirteen text values for one velvi ra feature images report: the product, its target and
 * target group, its super group, its type and cost, and the item's position and view count. Each
 * setter stores its argument as given and each getter returns it; any field never set reads null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the velvi ra feature images analytics event; the event class reads them into its bundle.
 */
public class VelviRaFeatureImagesAttributes {
    private String screen;
    private String productID;
    private String productName;
    private String target;
    /**
     * Names and ids are kept in pairs (target with targetId, targetGroup with targetGroupID,
     * superGroup with superGroupID) but are set apart, so setting a name fills no id.
     */
    private String targetId;
    private String targetGroup;
    private String targetGroupID;
    private String superGroup;
    private String superGroupID;
    private String productType;
    /**
     * productCost is text, so a price such as 499 is stored as "499", and any formatting is left
     * to the caller.
     */
    private String productCost;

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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetGroup() {
        return targetGroup;
    }

    public void setTargetGroup(String targetGroup) {
        this.targetGroup = targetGroup;
    }

    public String getTargetGroupID() {
        return targetGroupID;
    }

    public void setTargetGroupID(String targetGroupID) {
        this.targetGroupID = targetGroupID;
    }

    public String getSuperGroup() {
        return superGroup;
    }

    public void setSuperGroup(String superGroup) {
        this.superGroup = superGroup;
    }

    public String getSuperGroupID() {
        return superGroupID;
    }

    public void setSuperGroupID(String superGroupID) {
        this.superGroupID = superGroupID;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductCost() {
        return productCost;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    /**
     * position and viewCount are declared after the other accessors, which changes nothing in
     * Java. Both are text, so the third item is stored as "3", not as a number.
     */
    private String position;
    private String viewCount;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
