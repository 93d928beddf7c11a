/*
 * Carries what the interested-in-course events report about a product and how the user reached it:
 * click text, screen, module, four flags and a third-party name. Each field has its own getter and
 * setter. Strings left unset stay null and flags stay false.
 */
package com.dornerio.tbapp.analytics.analytics_events;

/**
 * What the interested-in-course events report about the product and how the user reached it.
 */
public class ProductAnalyticsInfo {
    private String clickText;
    private String screen;
    private String module;
    private boolean hasViewedDemo;
    private boolean isOnOffer;
    private boolean isHasLimitedSeats;
    /**
     * thirdPartyName is set separately from this flag, and nothing here ties the two together.
     */
    private boolean isThirdParty;
    private String thirdPartyName;

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean getHasViewedDemo() {
        return hasViewedDemo;
    }

    /**
     * Returns the same field as getHasViewedDemo, so either getter gives the same answer.
     */
    public boolean hasViewedDemo() {
        return hasViewedDemo;
    }

    public void setHasViewedDemo(boolean hasViewedDemo) {
        this.hasViewedDemo = hasViewedDemo;
    }

    public boolean isOnOffer() {
        return isOnOffer;
    }

    public void setOnOffer(boolean isOnOffer) {
        this.isOnOffer = isOnOffer;
    }

    /**
     * The getter keeps the is prefix of the field name, while the setter drops it.
     */
    public boolean isHasLimitedSeats() {
        return isHasLimitedSeats;
    }

    public void setHasLimitedSeats(boolean isHasLimitedSeats) {
        this.isHasLimitedSeats = isHasLimitedSeats;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public void setThirdParty(boolean isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }
}
