/*
 * Records interest in a learn course. The constructor copies product, target and schedule details,
 * reads pass state from AppPreferences, and takes the third-party, click, module, offer and demo
 * values from a ProductAnalyticsInfo. getAttributes turns these into the event map that the
 * Firebase, WebEngage and Mixpanel getters all return, while getBundle sends a short fixed set of
 * strings. Date values go into the map as Date objects, so the base toBundle, which keeps only
 * strings, booleans and integers, leaves them out.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.Date;
import java.util.HashMap;

public class InterestedInLearnCourseEvent2 extends AnalyticsEvent {
    String productName;
    String productId;
    String productType;
    String screen;
    boolean isFree;
    boolean hasLimitedSeats;
    boolean hasExpiredPass;
    boolean hasActivePass;
    int productCost;
    int productValue;
    int totalNoOfSeats;
    int productDuration;
    Date lastEnrollDate;
    Date liveLearnCourseStartDate;
    Date liveLearnCourseEndDate;
    String target;
    String targetId;
    String targetGroup;
    String targetGroupId;
    String superGroup;
    String superGroupId;
    String thirdPartyName;
    String clickText;
    String module;
    boolean isThirdParty;
    boolean onOffer;
    boolean hasViewedDemo;

    public InterestedInLearnCourseEvent2(String productName, String productId, String productType, String screen, boolean isFree, boolean hasLimitedSeats,
                                        boolean hasExpiredPass, boolean hasActivePass, int productCost, int productValue, int totalNoOfSeats,
                                        int productDuration, Date lastEnrollDate, Date liveLearnCourseStartDate, Date liveLearnCourseEndDate,
                                        String target, String targetId, String targetGroup, String targetGroupId, String superGroup, String superGroupId, ProductAnalyticsInfo productAnalyticsInfo) {
        this.productName = productName;
        this.productId = productId;
        this.productType = productType;
        this.screen = screen;
        this.isFree = isFree;
        this.hasLimitedSeats = hasLimitedSeats;
        // Both pass flags are read from saved state at construction: hasExpiredPass is true only
        // when pass meta exists and is out of validity, and hasActivePass comes from
        // AppPreferences.
        this.hasExpiredPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
        this.hasActivePass = AppPreferences.hasActiveTbPass();
        this.productCost = productCost;
        this.productValue = productValue;
        this.totalNoOfSeats = totalNoOfSeats;
        this.productDuration = productDuration;
        this.lastEnrollDate = lastEnrollDate;
        this.liveLearnCourseStartDate = liveLearnCourseStartDate;
        this.liveLearnCourseEndDate = liveLearnCourseEndDate;
        this.target = target;
        this.targetId = targetId;
        this.targetGroup = targetGroup;
        this.targetGroupId = targetGroupId;
        this.superGroup = superGroup;
        this.superGroupId = superGroupId;
        // productAnalyticsInfo must not be null, since six getters are called on it here.
        this.thirdPartyName = productAnalyticsInfo.getThirdPartyName();
        this.clickText = productAnalyticsInfo.getClickText();
        this.module = productAnalyticsInfo.getModule();
        this.isThirdParty = productAnalyticsInfo.isThirdParty();
        this.onOffer = productAnalyticsInfo.isOnOffer();
        this.hasViewedDemo = productAnalyticsInfo.hasViewedDemo();
    }

    @Override
    public Bundle getBundle() {
        // Only these six strings go into the bundle; a null value is stored as a null string under
        // its key.
        Bundle bundle = new Bundle();
        bundle.putString("productID", productId);
        bundle.putString("target", target);
        bundle.putString("screen", screen);
        bundle.putString("clickText", clickText);
        bundle.putString("productType", productType);
        bundle.putString("productName", productName);
        return bundle;
    }

    @Override
    public HashMap<String, Object> getFirebaseAttributes() {
        return getAttributes();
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
    public boolean isTrackedBy(Analytics.ServicesName serviceName) {
        // Six services track this event; any other name gets false.
        switch (serviceName) {
            case WEB_ENGAGE:
            case BRANCH:
            case MIX_PANEL:
            case FB:
            case INTERCOM:
            case FIREBASE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String getEventName() {
        return "interested_in_learn_course";
    }

    @Override
    public HashMap getAttributes() {
        // Each call replaces eventMap with a new map, so the result reflects the fields as they
        // are at call time.
        eventMap = new HashMap();
        addAttribute("productName", productName);
        addAttribute("productID", productId);
        // Primitive ints and booleans are boxed and always added, so a cost of 0 or an isFree of
        // false still appears as a key; only null or empty strings and null dates drop out.
        addAttribute("productCost", productCost);
        addAttribute("productValue", productValue);
        addAttribute("productType", productType);
        addAttribute("isFree", isFree);
        addAttribute("hasLimitedSeats", hasLimitedSeats);
        addAttribute("lastEnrollDate", lastEnrollDate);
        addAttribute("productDuration", productDuration);
        addAttribute("screen", screen);
        addAttribute("hasExpiredPass", hasExpiredPass);
        addAttribute("hasActivePass", hasActivePass);
        addAttribute("thirdPartyName", thirdPartyName);
        addAttribute("clickText", clickText);
        addAttribute("module", module);
        addAttribute("isThirdParty", isThirdParty);
        addAttribute("onOffer", onOffer);
        addAttribute("hasViewedDemo", hasViewedDemo);


        // isLoggedIn is always sent as true for this event.
        addAttribute("isLoggedIn", true);
        // productType must not be null, since equalsIgnoreCase is called on it. For a type of
        // "selfpaced" in any letter case, the seat count and live dates are left out; for any
        // other type they are added, and a null date is skipped.
        if (!productType.equalsIgnoreCase("SelfPaced")) {
            addAttribute("totalNoOfSeats", totalNoOfSeats);
            addAttribute("liveLearnCourseStartDate", liveLearnCourseStartDate);
            addAttribute("liveLearnCourseEndDate", liveLearnCourseEndDate);
        }

        addAttribute("target", target);
        addAttribute("targetID", targetId);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupId);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupId);
        return eventMap;
    }

}
