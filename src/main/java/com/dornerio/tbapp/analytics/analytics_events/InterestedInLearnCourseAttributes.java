/*
 * Holds what an interested-in-learn-course event reports: the button text, the source, the coupon
 * and three flags, each set through its own setter. Strings left unset stay null and flags stay
 * false.
 */
package com.dornerio.tbapp.analytics.analytics_events;

/**
 * Attributes of the interested in learn course event.
 */
public class InterestedInLearnCourseAttributes {
    private String buttonText;
    private String source;
    private boolean hasViewedDemo;
    private boolean isOffer;
    private boolean isEcard;
    private String coupon;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean getHasViewedDemo() {
        return hasViewedDemo;
    }

    public void setHasViewedDemo(boolean hasViewedDemo) {
        this.hasViewedDemo = hasViewedDemo;
    }

    /**
     * isOffer and isEcard read the fields of the same names, and their setters drop the is prefix.
     */
    public boolean isOffer() {
        return isOffer;
    }

    public void setOffer(boolean isOffer) {
        this.isOffer = isOffer;
    }

    public boolean isEcard() {
        return isEcard;
    }

    public void setEcard(boolean isEcard) {
        this.isEcard = isEcard;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * The source reported when the caller has none of its own: the screen the user is on.
     */
    public static String defaultSource() {
        // Falls back to an empty string when no screen is recorded, so callers always get a
        // non-null source.
        String screen = com.dornerio.tbapp.analytics.Analytics.getCurrentScreenName();
        return screen == null ? "" : screen;
    }
}
