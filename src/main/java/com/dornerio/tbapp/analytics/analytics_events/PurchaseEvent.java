/*
 * Models a completed purchase as the purchased event, tracked by FB, MIX_PANEL and WEB_ENGAGE.
 * Both constructors copy the order details and read pass state from AppPreferences once, at
 * construction. The attribute builders read the current screen and the pass flags again, so those
 * values reflect the moment a map is built. getAttributes and buildAttributes produce the same
 * keys, except that buildAttributes, which feeds WebEngage and Mixpanel, also adds the comma-split
 * product name and id lists. Extra keys depend on productCategory.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PurchaseEvent extends AnalyticsEvent {

    public String transactionId;
    public String productName;
    public String productId;
    public String exam;
    public int finalAmount;
    public boolean isEcard;
    public Date expiry;
    public boolean hasNoPreviousPass;
    public long productDuration;
    public int hoursLeftBeforePurchase;
    public String productCategory;
    public boolean stopEvents;
    /**
     * Neither constructor sets quantity or subTotal, so both stay 0 unless a caller assigns these
     * public fields before attributes are built, and they are reported only for PassGroupPurchase.
     */
    public int quantity;
    public int subTotal;
    /**
     * The first constructor leaves productType, module and previousScreen at these empty defaults;
     * only the second constructor sets them.
     */
    public String productType = "";
    /**
     * Only the first constructor fills couponCode, from AppPreferences; the second keeps this
     * empty value.
     */
    public String couponCode = "";

    public String module = "";
    public boolean isThirdParty = false;
    public String thirdPartyName = "";
    public String previousScreen = "";

    public boolean onOffer = false; // to check if the event is coming under any offer
    public int count;

    public PurchaseEvent(Analytics.EventName eventName, String transactionId, String productName, String productId,
                         String source, String exam, int finalAmount, int count, boolean isEcard, Date
                                 expiry, long productDuration, boolean stopEvents, String productCategory, boolean onOffer) {
        this.transactionId = transactionId;
        this.productName = productName;
        this.productId = productId;
        this.exam = exam;
        this.finalAmount = finalAmount;
        this.count = count;
        this.isEcard = isEcard;
        this.expiry = expiry;
        // A null pass meta means no earlier pass, and this flag later picks Direct over Renew and
        // leaves out hoursLeftBeforePurchase.
        this.hasNoPreviousPass = AppPreferences.getTbPassMeta() == null;
        // Integer-divides by 86,400,000 (24 × 60 × 60 × 1000), casts to int, then integer-divides
        // by 1,000,000; for example 172,800,000,000,000 becomes 2,000,000 and then 2, and any
        // input below 86,400,000,000,000 gives 0.
        this.productDuration = (int) (productDuration / 86400000L) / 1000000;

        // Reads the pass meta a second time instead of reusing the check above; with no pass the
        // hours default to 0.
        this.hoursLeftBeforePurchase = AppPreferences.getTbPassMeta() != null ?
                AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        this.stopEvents = stopEvents;
        this.productCategory = productCategory;
        this.couponCode = AppPreferences.getCouponCode();

        this.onOffer = onOffer;
    }

    public PurchaseEvent(Analytics.EventName eventName, String transactionId, String productName, String productId,
                         String source, String exam, int finalAmount, int count, boolean isEcard, Date
                                 expiry, long productDuration, boolean stopEvents, String productCategory, String productType,
                         String module, String previousScreen, boolean onOffer) {
        this.transactionId = transactionId;
        this.productName = productName;
        this.productId = productId;
        this.exam = exam;
        this.finalAmount = finalAmount;
        this.count = count;
        this.isEcard = isEcard;
        this.expiry = expiry;
        this.hasNoPreviousPass = AppPreferences.getTbPassMeta() == null;
        this.productDuration = (int) (productDuration / 86400000L) / 1000000;
        this.hoursLeftBeforePurchase = AppPreferences.getTbPassMeta() != null ?
                AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        this.stopEvents = stopEvents;
        this.productCategory = productCategory;
        this.productType = productType;
        this.module = module;
        this.previousScreen = previousScreen;
        this.onOffer = onOffer;
    }

    /**
     * returns the event Name
     *
     * @return event name as a String
     */
    @Override
    public String getEventName() {
        return "purchased";
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName service) {
        // BRANCH is listed but returns false, the same as INTERCOM, FIREBASE and any unlisted
        // service.
        switch (service) {
            case BRANCH:
                return false;
            case FB:
            case MIX_PANEL:
            case WEB_ENGAGE:
                return true;
            case INTERCOM:
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        // A fresh map on each call, which also becomes the value of eventMap, so getAttributes and
        // buildAttributes overwrite each other's result in that field.
        eventMap = new HashMap<String, Object>();

        addAttribute("transID", transactionId);
        addAttribute("productName", productName);
        addAttribute("productID", productId);
        addAttribute("exam", exam);
        addAttribute("finalAmount", finalAmount);
        // The currency is fixed to INR for every purchase.
        addAttribute("currency", "INR");
        addAttribute("isEcard", isEcard);
        addAttribute("expiry", expiry);
        // Read at build time, so it names the screen that is current when the map is made, not
        // when the event was created.
        addAttribute("screen", Analytics.getFirebaseCurrentScreen());

        // Only buyers who already had a pass get the hours-left key; first-time buyers get no key
        // rather than 0.
        if (!hasNoPreviousPass) {
            addAttribute("hoursLeftBeforePurchase", hoursLeftBeforePurchase);
        }
        addAttribute("stopEvents", stopEvents);

        addAttribute("productCategory", productCategory);
        addAttribute("productType", productType);

        // GlobalPass, LearnCourse, PassGroupPurchase and TestSeries match ignoring case, but
        // ComboPack must match exactly, so "globalpass" gets purchaseType and productDuration
        // while "combopack" gets no quantity.
        if (productCategory != null && productCategory.equalsIgnoreCase("GlobalPass")) {
            addAttribute("purchaseType", hasNoPreviousPass ? "Direct" : "Renew");
            addAttribute("productDuration", productDuration);
        } else if (productCategory != null && productCategory.equalsIgnoreCase("LearnCourse")) {
            // no extra attributes for learn courses
        } else if (productCategory != null && productCategory.equalsIgnoreCase("PassGroupPurchase")) {
            addAttribute("subTotal", subTotal);
            addAttribute("quantity", quantity);
        } else if(productCategory != null && productCategory.equals("ComboPack")){
            addAttribute("quantity", 1);

        } else if (productCategory != null && productCategory.equalsIgnoreCase("TestSeries")) {

        }

        // The key is added only when the second constructor stored a non-empty value, because the
        // first constructor leaves the field empty.
        if (!previousScreen.isEmpty()) {
            addAttribute("previousScreen", previousScreen);
        }

        // Both pass flags are read from AppPreferences each time the map is built.
        addAttribute("hasExpiredPass", AppPreferences.isPassExpired());
        addAttribute("hasActivePass", AppPreferences.hasActiveTbPass());
        addAttribute("module", module);
        addAttribute("couponCode",couponCode);
        addAttribute("isThirdParty", isThirdParty);
        addAttribute("thirdPartyName", thirdPartyName);

        addAttribute("onOffer", onOffer);

        return eventMap;
    }

    /**
     * WebEngage and Mixpanel receive the map that carries the lists, from buildAttributes rather
     * than getAttributes.
     */
    @Override
    public HashMap<String, Object> getWebEngageAttributes() {
        return buildAttributes();
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return buildAttributes();

    }

    private HashMap<String,Object> buildAttributes(){
        eventMap = new HashMap<String, Object>();

        // Splits on commas and strips the whitespace around them, so "Maths , Physics,GK" gives
        // [Maths, Physics, GK]; a single name gives a one-element list, and split drops trailing
        // empty pieces.
        List<String> productNameList = new ArrayList<String>(Arrays.asList(productName.split("\\s*,\\s*")));
        List<String> productIdList = new ArrayList<String>(Arrays.asList(productId.split("\\s*,\\s*")));

        addAttribute("transID", transactionId);
        addAttribute("productNameList", productNameList);
        addAttribute("productIDList", productIdList);
        addAttribute("productName", productName);
        addAttribute("productID", productId);
        addAttribute("exam", exam);
        addAttribute("finalAmount", finalAmount);
        addAttribute("currency", "INR");
        addAttribute("isEcard", isEcard);
        addAttribute("expiry", expiry);
        addAttribute("screen", Analytics.getFirebaseCurrentScreen());

        if (!hasNoPreviousPass) {
            addAttribute("hoursLeftBeforePurchase", hoursLeftBeforePurchase);
        }
        addAttribute("stopEvents", stopEvents);

        addAttribute("productCategory", productCategory);
        addAttribute("productType", productType);

        // Uses the same category rules as getAttributes, so a change to one block has to be made
        // in both to keep the services consistent.
        if (productCategory != null && productCategory.equalsIgnoreCase("GlobalPass")) {
            addAttribute("purchaseType", hasNoPreviousPass ? "Direct" : "Renew");
            addAttribute("productDuration", productDuration);
        } else if (productCategory != null && productCategory.equalsIgnoreCase("LearnCourse")) {
            // no extra attributes for learn courses
        } else if (productCategory != null && productCategory.equalsIgnoreCase("PassGroupPurchase")) {
            addAttribute("subTotal", subTotal);
            addAttribute("quantity", quantity);
        } else if(productCategory != null && productCategory.equals("ComboPack")){
            addAttribute("quantity", 1);

        } else if (productCategory != null && productCategory.equalsIgnoreCase("TestSeries")) {

        }

        if (!previousScreen.isEmpty()) {
            addAttribute("previousScreen", previousScreen);
        }

        addAttribute("hasExpiredPass", AppPreferences.isPassExpired());
        addAttribute("hasActivePass", AppPreferences.hasActiveTbPass());
        addAttribute("module", module);
        addAttribute("couponCode",couponCode);
        addAttribute("isThirdParty", isThirdParty);
        addAttribute("thirdPartyName", thirdPartyName);

        addAttribute("onOffer", onOffer);

        return eventMap;
    }

}
