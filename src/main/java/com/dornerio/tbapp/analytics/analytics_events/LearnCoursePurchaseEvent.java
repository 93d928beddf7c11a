/*
 * Records a learn-course purchase as purchased_learn_course from the transaction id, currency,
 * product id and name, coupon and revenue given to the constructor. These values are copied into
 * the attribute map that the WebEngage and Mixpanel getters both return, and only WEB_ENGAGE,
 * MIX_PANEL, BRANCH and FB track the event.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class LearnCoursePurchaseEvent extends AnalyticsEvent {
    private String transactionId;
    private String currency;
    /**
     * A whole-number amount, stored in the map under revenue as a boxed Integer with no
     * conversion.
     */
    private int revenue;
    private String productId;
    private String productName;
    private String coupon;

    public LearnCoursePurchaseEvent(String transactionId, String currency, String productId,
                                    String productName, String coupon, int revenue){
        this.transactionId = transactionId;
        this.currency = currency;
        this.productId = productId;
        this.productName = productName;
        this.coupon = coupon;
        this.revenue = revenue;

    }


    @Override
    public Bundle toBundle() {
        return super.toBundle();
    }

    @Override
    public HashMap<String, Object> getWebEngageAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap getAttributes() {
        // Builds a new map on each call, so repeated calls return equal but separate maps.
        eventMap = new HashMap<String, Object>();

        addAttribute("transaction_id",transactionId);
        addAttribute("currency", currency);
        addAttribute("revenue", revenue);
        addAttribute("productID", productId);
        addAttribute("productName", productName);
        addAttribute("coupon", coupon);

        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName service) {
        // FIREBASE has no case here, so it falls to default and is not tracked.
        switch (service) {
            case WEB_ENGAGE:
            case MIX_PANEL:
            case BRANCH:
            case FB:
                return true;

            case INTERCOM:
            default:
                return false;
        }
    }
    @Override
    public String getEventName() {
        return "purchased_learn_course";
    }
}
