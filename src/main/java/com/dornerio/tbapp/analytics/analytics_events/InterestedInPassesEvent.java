/*
 * Records interest in the passes list as a whole, not in one product. The constructor reads login,
 * mobile verification and pass state from AppPreferences and the current Firebase screen. It takes
 * the category, module, click text, offer and ValneTro flags from a PassesEventAttributes.
 * getAttributes builds the map returned to WebEngage and Mixpanel, getBundle carries only the
 * screen and click text, and toBundle keeps the base behaviour of turning the attributes into a
 * bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;
import android.text.TextUtils;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.passes.PassesEventAttributes;

import java.util.HashMap;

public class InterestedInPassesEvent extends AnalyticsEvent {

    public boolean isLoggedIn;
    public boolean isMobileVerified;
    public boolean hasExpiredPass;
    public boolean hasActivePass;
    public int hoursLeft;
    public String screen;
    public boolean inGroup;
    public String productCategory;
    public String module;
    public String clickText;
    public boolean isOnOffer;
    public boolean hasActiveValneTro;
    public boolean hasExpiredValneTro;

    /**
     * passesEventAttributes must not be null. Its ValneTro flags are taken as given here, unlike
     * InterestedInPassEvent, which reads them from saved state.
     */
    public InterestedInPassesEvent(boolean isGroup, PassesEventAttributes passesEventAttributes) {
        this.isLoggedIn = !TextUtils.isEmpty(AppPreferences.getUserId());
        this.isMobileVerified = AppPreferences.isMobileVerified();
        this.hasExpiredPass = AppPreferences.getTbPassMeta() != null && !AppPreferences.getTbPassMeta().isUnderValidity();
        this.hasActivePass = AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta().isUnderValidity();
        this.hoursLeft = AppPreferences.getTbPassMeta() != null ? AppPreferences.getTbPassMeta().getHoursLeft() : 0;
        // Unlike InterestedInPassEvent, the current screen is used even when it is the pass popup.
        this.screen = Analytics.getFirebaseCurrentScreen();
        this.inGroup = isGroup;
        this.productCategory = passesEventAttributes.getProductCategory();
        this.module = passesEventAttributes.getModule();
        this.clickText = passesEventAttributes.getClickText();
        this.isOnOffer = passesEventAttributes.isOnOffer();
        this.hasActiveValneTro = passesEventAttributes.getHasActiveValneTro();
        this.hasExpiredValneTro = passesEventAttributes.getHasExpiredValneTro();
    }

    @Override
    public String getEventName() {
        return "interested_in_passes";
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("screen", screen);
        bundle.putString("clickText", clickText);
        return bundle;
    }

    /**
     * Delegates to the base, which converts getAttributes, so the attribute keys holding string,
     * boolean or integer values make up the bundle.
     */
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
    public boolean isTrackedBy(Analytics.ServicesName serviceName) {
        // Five services track this event; any other name gets false.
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
        eventMap = new HashMap<>();
        addAttribute("hasExpiredPass", hasExpiredPass);
        addAttribute("hasActivePass", hasActivePass);
        addAttribute("isLoggedIn", isLoggedIn);
        addAttribute("isMobileVerified", isMobileVerified);
        // hoursLeft appears only when pass meta existed at construction; with none, both flags are
        // false and the key is left out.
        if (hasActivePass || hasExpiredPass) {
            addAttribute("hoursLeft", hoursLeft);
        }
        addAttribute("screen", screen);
        addAttribute("inGroup", inGroup);
        addAttribute("productCategory", productCategory);
        addAttribute("module", module);
        addAttribute("clickText", clickText);
        addAttribute("isOnOffer", isOnOffer);
        addAttribute("hasActiveValneTro", hasActiveValneTro);
        addAttribute("hasExpiredValneTro", hasExpiredValneTro);
        return eventMap;
    }
}
