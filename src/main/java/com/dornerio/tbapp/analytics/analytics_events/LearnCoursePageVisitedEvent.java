/*
 * Reports a visit to a learn course page, with product, pricing, pass, seat, schedule and target
 * details. One constructor takes the basic product and schedule values. The other also takes seat
 * and enrollment data and reads the user's pass state from AppPreferences when it runs.
 * getAttributes builds the map shared by Firebase, WebEngage and Mix Panel and leaves out seat
 * count and course dates for self-paced products. getBundle sends five strings, and isTrackedBy
 * accepts Facebook, WebEngage, Branch, Mix Panel, Intercom and Firebase.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import app.goalstate.AppPreferences;

import java.util.Date;
import java.util.HashMap;

public class LearnCoursePageVisitedEvent extends AnalyticsEvent {

    String productName;
    String productID;
    boolean isFree;
    String productType;
    String screen;
    int productValue;
    /**
     * The dates are held as java.util.Date objects and passed to addAttribute as Date objects, not
     * as text.
     */
    Date lastEnrollDate;
    boolean hasExpiredPass;
    boolean hasActivePass;
    boolean hasLimitedSeats;
    int productDuration;
    Date liveLearnCourseStartDate;
    Date liveLearnCourseEndDate;
    int totalNoOfSeats;

    String target;
    String targetID;
    String targetGroup;
    String targetGroupID;
    String superGroup;
    String superGroupID;

    /**
     * This constructor leaves hasLimitedSeats, hasActivePass and hasExpiredPass false,
     * totalNoOfSeats zero and lastEnrollDate null. getAttributes then reports those defaults for
     * events built here.
     */
    public LearnCoursePageVisitedEvent(String productName,
                                 String productID,
                                 String productType,
                                 String screen,
                                 boolean isFree,
                                 int productValue,
                                 int productDuration,
                                 Date liveLearnCourseStartDate,
                                 Date liveLearnCourseEndDate,
                                 String target,
                                 String targetID,
                                 String targetGroup,
                                 String targetGroupID,
                                 String superGroup,
                                 String superGroupID) {

        this.productName = productName;
        this.productID = productID;
        this.productType = productType;
        this.screen = screen;
        this.isFree = isFree;
        this.productValue = productValue;
        this.productDuration = productDuration;
        this.liveLearnCourseStartDate = liveLearnCourseStartDate;
        this.liveLearnCourseEndDate = liveLearnCourseEndDate;
        this.target = target;
        this.targetID = targetID;
        this.targetGroup = targetGroup;
        this.targetGroupID = targetGroupID;
        this.superGroup = superGroup;
        this.superGroupID = superGroupID;

    }

    @Override
    public String getEventName() {
        return "learn_course_page_visited";
    }

    /**
     * Besides the product and schedule values, this constructor takes the seat count, the last
     * enrollment date and the limited-seat flag; the two stored pass flags are set from
     * AppPreferences below.
     */
    public LearnCoursePageVisitedEvent(String productName,
                                       String productID,
                                       String productType,
                                       String screen,
                                       boolean isFree,
                                       boolean hasLimitedSeats,
                                       boolean hasActivePass,
                                       boolean hasExpiredPass,
                                       int productValue,
                                       int totalNoOfSeats,
                                       int productDuration,
                                       Date lastEnrollDate,
                                       Date liveLearnCourseStartDate,
                                       Date liveLearnCourseEndDate,
                                       String target,
                                       String targetID,
                                       String targetGroup,
                                       String targetGroupID,
                                       String superGroup,
                                       String superGroupID) {

        this.productName = productName;
        this.productID = productID;
        this.productType = productType;
        this.screen = screen;
        this.isFree = isFree;
        this.hasLimitedSeats = hasLimitedSeats;

        // An expired pass needs pass metadata that exists and is not under validity. Metadata
        // present with isUnderValidity false gives true, and null metadata gives false.
        // getTbPassMeta is read twice in this one expression.
        this.hasExpiredPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
        // hasActivePass is read once, here, so the event keeps the pass state from the moment it
        // was built.
        this.hasActivePass = AppPreferences.hasActiveTbPass();

        this.productValue = productValue;
        this.totalNoOfSeats = totalNoOfSeats;
        this.productDuration = productDuration;
        this.lastEnrollDate = lastEnrollDate;
        this.liveLearnCourseStartDate = liveLearnCourseStartDate;
        this.liveLearnCourseEndDate = liveLearnCourseEndDate;
        this.target = target;
        this.targetID = targetID;
        this.targetGroup = targetGroup;
        this.targetGroupID = targetGroupID;
        this.superGroup = superGroup;
        this.superGroupID = superGroupID;

    }

    @Override
    public Bundle getBundle() {
        // The Bundle carries only the product ID, type and name, the screen and the target title;
        // the target, group and super group IDs are not in it.
        Bundle bundle = new Bundle();
        bundle.putString("productID", productID);
        bundle.putString("target", target);
        bundle.putString("productType", productType);
        bundle.putString("screen", screen);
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
    public HashMap getAttributes() {

        // A new map is built on each call from the current field values; the fields are
        // package-visible and can change between calls.
        eventMap = new HashMap<>();
        addAttribute("productName", productName);
        addAttribute("productID", productID);
        addAttribute("productValue", productValue);
        addAttribute("productType", productType);

        addAttribute("isFree", isFree);
        addAttribute("hasLimitedSeats", hasLimitedSeats);
        addAttribute("lastEnrollDate", lastEnrollDate);
        addAttribute("productDuration", productDuration);
        addAttribute("screen", screen);
        addAttribute("hasExpiredPass", hasExpiredPass);
        addAttribute("hasActivePass", hasActivePass);

        // isLoggedIn is always true for this event.
        addAttribute("isLoggedIn", Boolean.TRUE);

        // Self-paced courses skip the seat count and schedule dates
        if (!productType.equalsIgnoreCase("SelfPaced")) {
            addAttribute("totalNoOfSeats", totalNoOfSeats);
            addAttribute("liveLearnCourseStartDate", liveLearnCourseStartDate);
            addAttribute("liveLearnCourseEndDate", liveLearnCourseEndDate);
        }

        addAttribute("target", target);
        addAttribute("targetID", targetID);
        addAttribute("targetGroup", targetGroup);
        addAttribute("targetGroupID", targetGroupID);
        addAttribute("superGroup", superGroup);
        addAttribute("superGroupID", superGroupID);

        return eventMap;

    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Facebook is listed separately but answers true like the other five; every other service
        // gets false.
        switch (servicesName) {

            case FB:
                return true;
            case WEB_ENGAGE:
            case BRANCH:
            case MIX_PANEL:
            case INTERCOM:
            case FIREBASE:
                return true;
        }

        return false;
    }
}
