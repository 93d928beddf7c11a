/*
 * Builders fill a plain mutable holder through its setters (or the public flag), and the pass
 * cards read it back through the getters. No field is checked, so offerType may hold any string
 * and the flags need not agree with the texts.
 */
package com.dornerio.tbapp.models.tbpass;

import java.util.Date;

/**
 * What the pass cards show of a pass's current offer (lightning, normal or lucky deal). Built on the
 * device from the pass's offers, not read from the server.
 */
public class TestPassOffersMetadata {
    /**
     * These are instance fields, not static, so reading them needs an object; they are the strings
     * to compare offerType against.
     */
    public final String OFFER_TYPE_LIGHTNINGDEAL = "lightningDeal";
    public final String OFFER_TYPE_NORMALDEAL = "normalDeal";
    public final String OFFER_TYPE_LUCKYDEAL = "luckyDeal";

    // public: the offer builders in app.download4.PassOfferTimers set the field by name
    public boolean offerAvailable;
    private String offerType;
    private String offerName;
    private String offerDescription;
    /**
     * Stays null until setOfferEndTime is called, so a card that counts down to it must check for
     * null first.
     */
    private Date offerEndTime;
    private String claimedText;
    /**
     * Defaults to false and is separate from claimedText, so a builder that wants the text shown
     * must set both.
     */
    private boolean shouldShowClaimedText;
    private String offerIcon;
    /**
     * The lucky-deal prize's icon pair (see PrizeIcon); it stays null for offers whose builder
     * sets none.
     */
    private PrizeIcon prizeIcon;
    private String prizeName;
    /**
     * setRules stores the caller's list itself, so later changes to that list show through
     * getRules.
     */
    private java.util.List<String> rules;

    /**
     * Reads the same public field the builders may set directly, so both ways of setting it give
     * the same answer.
     */
    public boolean isOfferAvailable() {
        return offerAvailable;
    }

    public void setOfferAvailable(boolean offerAvailable) {
        this.offerAvailable = offerAvailable;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public Date getOfferEndTime() {
        return offerEndTime;
    }

    public void setOfferEndTime(Date offerEndTime) {
        this.offerEndTime = offerEndTime;
    }

    public String getClaimedText() {
        return claimedText;
    }

    public void setClaimedText(String claimedText) {
        this.claimedText = claimedText;
    }

    public boolean getShouldShowClaimedText() {
        return shouldShowClaimedText;
    }

    public void setShouldShowClaimedText(boolean shouldShowClaimedText) {
        this.shouldShowClaimedText = shouldShowClaimedText;
    }

    public String getOfferIcon() {
        return offerIcon;
    }

    public void setOfferIcon(String offerIcon) {
        this.offerIcon = offerIcon;
    }

    public PrizeIcon getPrizeIcon() {
        return prizeIcon;
    }

    public void setPrizeIcon(PrizeIcon prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public java.util.List<String> getRules() {
        return rules;
    }

    public void setRules(java.util.List<String> rules) {
        this.rules = rules;
    }
}
