/*
 * Records interest in a single pass, built from one of three pass models: a TBPass, a ValneTro, or
 * a GroupPass with a screen passed in. Each constructor copies the product details, then snapshots
 * user and pass state from AppPreferences and the Firebase screen trackers, so the event describes
 * the moment it was created. getAttributes turns the public fields into the event map returned by
 * the WebEngage and Mixpanel getters, and getBundle carries a short subset with productValue sent
 * as amount. Because the fields are public, a caller can change them before the map is built.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;
import android.text.TextUtils;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.course.ValneTro;
import com.dornerio.tbapp.models.passes.PassesEventAttributes;
import com.dornerio.tbapp.models.passes.TBPass;
import com.dornerio.tbapp.models.tbpass.GroupPass;

import app.goalstate.AppPreferences;

import java.util.Date;
import java.util.HashMap;

public class InterestedInPassEvent extends AnalyticsEvent {
    public String productName;
    public String productId;
    public int productValue;
    public boolean isLoggedIn;
    public int productDuration;
    public boolean isMobileVerified;
    public boolean hasExpiredPass;
    public boolean hasActivePass;
    public int hoursLeft;
    public String screen;
    public boolean fromPassPopup;
    public int quantity;
    public String paymentMethod;
    public boolean inGroup;
    public String productCategory;
    public String module;
    /**
     * Defaults to false; the TBPass and ValneTro constructors set it from offer metadata, and the
     * GroupPass constructor sets it to false again.
     */
    public boolean isOnOffer = false;
    public String clickText;
    public String couponCode;
    public boolean hasActiveValneTro;
    public boolean hasExpiredValneTro;

    public InterestedInPassEvent(TBPass tbPass, boolean fromPassPopup, int quantity, int productValue, boolean isGroup) {
        this.productName = tbPass.title;
        this.productId = tbPass._id;
        this.fromPassPopup = fromPassPopup;
        this.quantity = quantity;
        this.productValue = productValue;
        this.productDuration = tbPass.durationInDays;
        // A stored user id that is null or empty counts as logged out.
        this.isLoggedIn = !TextUtils.isEmpty(AppPreferences.getUserId());
        this.isMobileVerified = AppPreferences.isMobileVerified();
        // With no saved pass meta, both pass flags are false and hoursLeft is 0; when meta exists,
        // its validity decides which flag is set.
        this.hasExpiredPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
        this.hasActivePass = AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity();
        this.hoursLeft = AppPreferences.getTbPassMeta() != null ? AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        // When the current Firebase screen is the pass popup, the screen before it is reported
        // instead, so an event raised on the popup names the screen it came from. The current
        // screen must not be null, since equals is called on it.
        this.screen = Analytics.getFirebaseCurrentScreen().equals("Pass Popup") ? Analytics.getFirebasePreviousScreen() : Analytics.getFirebaseCurrentScreen();
        this.paymentMethod = tbPass.getPaymentMethod();
        this.inGroup = isGroup;
        // Every constructor labels the product category with the global pass constant, whatever
        // pass model it got.
        this.productCategory = PassesEventAttributes.Companion.getGLOBAL_PASS();
        this.module = tbPass.module;
        // The offer flag needs both offer metadata and an available offer; missing metadata gives
        // false.
        this.isOnOffer = tbPass.testPassOffersMetadata != null && tbPass.testPassOffersMetadata.isOfferAvailable();
        this.clickText = tbPass.clickText;
        this.couponCode = tbPass.couponCode;
        // Both ValneTro flags come from AppPreferences.currentPass checked against the current
        // time; with no current pass, both are false.
        this.hasExpiredValneTro = AppPreferences.currentPass != null && AppPreferences.currentPass.expired(new Date());
        this.hasActiveValneTro = AppPreferences.currentPass != null && !AppPreferences.currentPass.expired(new Date());

    }

    public InterestedInPassEvent(ValneTro valneTro, boolean fromPassPopup, int quantity, int productValue, boolean inGroup) {
        this.productName = valneTro.getTitle();
        this.productId = valneTro.getPassId();
        this.fromPassPopup = fromPassPopup;
        this.quantity = quantity;
        this.productValue = productValue;
        this.productDuration = valneTro.getDurationInDays();
        this.isLoggedIn = !TextUtils.isEmpty(AppPreferences.getUserId());
        this.isMobileVerified = AppPreferences.isMobileVerified();
        this.hasExpiredPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
        this.hasActivePass = AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity();
        this.hoursLeft = AppPreferences.getTbPassMeta() != null ? AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        // Same popup rule as the TBPass constructor.
        this.screen = Analytics.getFirebaseCurrentScreen().equals("Pass Popup") ? Analytics.getFirebasePreviousScreen() : Analytics.getFirebaseCurrentScreen();
        this.paymentMethod = valneTro.getPaymentMethod();
        this.inGroup = inGroup;
        this.productCategory = PassesEventAttributes.Companion.getGLOBAL_PASS();
        this.module = valneTro.getModule();
        this.isOnOffer = valneTro.getValneTroOffersMetadata() != null && valneTro.getValneTroOffersMetadata().isOfferAvailable();
        this.clickText = valneTro.getClickText();
        this.couponCode = valneTro.getCouponCode();
        this.hasExpiredValneTro = AppPreferences.currentPass != null && AppPreferences.currentPass.expired(new Date());
        this.hasActiveValneTro = AppPreferences.currentPass != null && !AppPreferences.currentPass.expired(new Date());

    }

    public InterestedInPassEvent(String screen, GroupPass groupPass, boolean fromPassPopup, int quantity, int productValue, boolean isGroup) {
        this.productName = groupPass.getTitle();
        this.productId = groupPass.getId();
        this.fromPassPopup = fromPassPopup;
        this.quantity = quantity;
        this.productValue = productValue;
        this.productDuration = groupPass.getDurationInDay();
        this.isLoggedIn = !TextUtils.isEmpty(AppPreferences.getUserId());
        this.isMobileVerified = AppPreferences.isMobileVerified();
        this.hasExpiredPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
        this.hasActivePass = AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity();
        this.hoursLeft = AppPreferences.getTbPassMeta() != null ? AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        // Here the screen comes from the caller, not from the Firebase trackers.
        this.screen = screen;
        this.paymentMethod = groupPass.getPaymentMethod();
        this.inGroup = isGroup;
        this.productCategory = PassesEventAttributes.Companion.getGLOBAL_PASS();
        this.module = groupPass.getModule();
        this.isOnOffer = false;
        this.clickText = groupPass.getClickText();
        // addAttribute skips an empty coupon code, so events from a group pass carry no couponCode
        // key.
        this.couponCode = "";
        this.hasExpiredValneTro = AppPreferences.currentPass != null && AppPreferences.currentPass.expired(new Date());
        this.hasActiveValneTro = AppPreferences.currentPass != null && !AppPreferences.currentPass.expired(new Date());

    }


    @Override
    public String getEventName() {
        return "interested_in_pass";
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("productID", productId);
        // productValue goes into the bundle as an int under amount, not under productValue.
        bundle.putInt("amount", productValue);
        bundle.putString("screen", screen);
        bundle.putString("clickText", clickText);
        bundle.putString("productName", productName);
        return bundle;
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
        // Five services track this event; Intercom and any other name get false.
        switch (serviceName) {
            case WEB_ENGAGE:
            case MIX_PANEL:
            case BRANCH:
            case FB:
            case FIREBASE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        // Builds a fresh map on each call. Primitive values such as a quantity of 0 or a
        // fromPassPopup of false are always present, while null or empty strings are skipped.
        eventMap = new HashMap<>();
        addAttribute("productName", productName);
        addAttribute("productID", productId);
        addAttribute("productValue", productValue);
        addAttribute("productDuration", productDuration);
        addAttribute("hasExpiredPass", hasExpiredPass);
        addAttribute("hasActivePass", hasActivePass);
        addAttribute("isLoggedIn", isLoggedIn);
        addAttribute("isMobileVerified", isMobileVerified);
        // hoursLeft is sent only when pass meta existed at construction, since one of the flags is
        // then true. With no meta the key is absent, not sent as 0.
        if (hasActivePass || hasExpiredPass) {
            addAttribute("hoursLeft", hoursLeft);
        }
        addAttribute("screen", screen);
        addAttribute("inGroup", inGroup);
        addAttribute("quantity", quantity);
        addAttribute("fromPassPopup", fromPassPopup);
        addAttribute("paymentMethod", paymentMethod);
        addAttribute("productCategory", productCategory);
        addAttribute("module", module);
        addAttribute("isOnOffer", isOnOffer);
        addAttribute("clickText", clickText);
        addAttribute("couponCode", couponCode);
        addAttribute("hasActiveValneTro", hasActiveValneTro);
        addAttribute("hasExpiredValneTro", hasExpiredValneTro);
        return eventMap;
    }
}
