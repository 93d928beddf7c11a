/*
 * Captures a completed first purchase and turns it into attribute maps for analytics services. The
 * constructor copies the purchase details and reads stored preferences: pass metadata decides
 * whether the purchase is direct or a renewal and how many hours were left, and the stored coupon
 * code is copied in. Both attribute builders reset the inherited eventMap and fill it, adding the
 * renewal and global-pass fields only in those cases. isTrackedBy then chooses which services
 * receive the event.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.passes.PassesEventAttributes;
import app.goalstate.AppPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FirstPurchaseEvent extends AnalyticsEvent {

    public String transID;
    public String productName;
    public String productID;
    public String exam;
    public int finalAmount;
    public boolean isEcard;
    public Date expiry;
    public boolean isDirectPurchase;
    public long productDuration;
    public int hoursLeftBeforePurchase;
    public boolean stopEvents;
    public String productCategory;
    /**
     * Read once when the class is initialised; product categories are compared with it ignoring
     * case.
     */
    public static final String globalPassName = PassesEventAttributes.Companion.getGLOBAL_PASS();
    public String couponCode = "";


    public FirstPurchaseEvent(Analytics.EventName eventName, String transID, String productName, String productID, String planCourses, String exam, int finalAmount, int revenue, boolean isEcard, Date expiry, long productDuration, boolean stopEvents,String productCategory) {
        this.transID = transID;
        this.productName = productName;
        this.productID = productID;
        this.exam = exam;
        this.finalAmount = finalAmount;
        this.isEcard = isEcard;
        this.expiry = expiry;
        // No stored pass metadata means the user bought without an existing pass, so the event
        // counts as direct; with metadata it counts as a renewal.
        this.isDirectPurchase = (AppPreferences.getTbPassMeta() == null);
        // Converts milliseconds to days with truncating long division: 2,592,000,000 ms divided by
        // 86,400,000 gives 30, and 129,600,000 ms (a day and a half) gives 1.
        int days = (int) (productDuration / (1000 * 60 * 60 * 24));
        // The duration is stored as the whole number of days.
        this.productDuration= days;
        // Hours left come from the same metadata and default to 0 for a direct purchase, where
        // they are never sent.
        this.hoursLeftBeforePurchase = AppPreferences.getTbPassMeta() != null ? AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        this.stopEvents = stopEvents;
        this.productCategory = productCategory;
        this.couponCode = AppPreferences.getCouponCode();

    }

    /**
     * Splits the comma-separated names and IDs, trimming spaces around each comma, so "Pass A ,
     * Pass B" becomes ["Pass A", "Pass B"]; a null productName or productID throws a
     * NullPointerException here.
     */
    private HashMap<String, Object> buildAttributes() {
        eventMap = new HashMap<>();

        List<String> namesArray = new ArrayList<>(Arrays.asList(this.productName.split("\\s*,\\s*")));
        List<String> idsArray = new ArrayList<>(Arrays.asList(this.productID.split("\\s*,\\s*")));

        addAttribute("transID", this.transID);
        addAttribute("productNameList", namesArray);
        addAttribute("productIDList", idsArray);
        addAttribute("productName", this.productName);
        addAttribute("productID", this.productID);
        addAttribute("exam", this.exam);
        addAttribute("finalAmount", this.finalAmount);
        addAttribute("currency", "INR");
        addAttribute("isEcard", this.isEcard);
        addAttribute("expiry", this.expiry);
        addAttribute("screen", Analytics.getFirebaseCurrentScreen());
        if (!isDirectPurchase)
            addAttribute("hoursLeftBeforePurchase", hoursLeftBeforePurchase);
        addAttribute("stopEvents", this.stopEvents);
        addAttribute("productCategory", productCategory);
        // purchaseType and productDuration are sent only for the global pass category; a null
        // category simply skips them.
        if (productCategory!=null && productCategory.equalsIgnoreCase(globalPassName)) {
            addAttribute("purchaseType", isDirectPurchase ? "Direct" : "Renew");
            addAttribute("productDuration", productDuration);
        }
        addAttribute("couponCode",couponCode);

        return eventMap;
    }

    @Override
    public HashMap<String, Object> getWebEngageAttributes() {
        return buildAttributes();
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return buildAttributes();
    }

    /**
     * Builds the same map as buildAttributes but without the two split list attributes; the order
     * of the calls does not matter because a HashMap keeps no order.
     */
    @Override
    public HashMap getAttributes() {
        eventMap = new HashMap<>();
        addAttribute("transID", this.transID);
        addAttribute("productName", this.productName);
        addAttribute("productID", this.productID);
        addAttribute("exam", this.exam);
        addAttribute("finalAmount", this.finalAmount);
        addAttribute("currency", "INR");
        addAttribute("isEcard", this.isEcard);
        if (!isDirectPurchase)
            addAttribute("hoursLeftBeforePurchase", hoursLeftBeforePurchase);
        addAttribute("expiry", this.expiry);
        addAttribute("screen", Analytics.getFirebaseCurrentScreen());
        addAttribute("stopEvents", this.stopEvents);
        addAttribute("productCategory", productCategory);
        if (productCategory!=null &&productCategory.equalsIgnoreCase(globalPassName)) {
            addAttribute("purchaseType", isDirectPurchase ? "Direct" : "Renew");
            addAttribute("productDuration", productDuration);
        }
        addAttribute("couponCode",couponCode);



        return eventMap;
    }

    @Override
    public String getEventName() {
        return "first_purchase";
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Branch gets the event only for purchases that are neither e-cards nor marked stopEvents;
        // Firebase and any unlisted service never get it.
        switch (servicesName) {

            case BRANCH:
                return !isEcard && !stopEvents;
            case WEB_ENGAGE:
            case FB:
            case MIX_PANEL:

                return true;

            case FIREBASE:
            default:
                return false;
        }
    }
}
