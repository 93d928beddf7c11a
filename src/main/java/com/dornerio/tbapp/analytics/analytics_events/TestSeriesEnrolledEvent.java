/*
 * Reports enrollment in a test series by carrying its values inside a DeviceSessionInfo, whose
 * device and session slots are reused as storage for product, exam, screen, pass and target
 * fields. The attributes constructor copies each enrolled attribute into a slot, and getAttributes
 * reads the slots back out under the product key names, so the two mappings must stay in step.
 * getBundle then picks a few of those keys from the map that getAttributes built most recently.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import analytics.attributes.DeviceSessionInfo;

import java.util.HashMap;

public class TestSeriesEnrolledEvent extends AnalyticsEvent {

    /**
     * Serves only as a storage carrier here: for example, deviceId holds the product name and
     * retryCount holds the product cost.
     */
    DeviceSessionInfo productData;

    public TestSeriesEnrolledEvent(DeviceSessionInfo productData) {
        this.productData = productData;
    }

    @Override
    public Bundle toBundle() {
        return super.toBundle();
    }

    /**
     * Reads eventMap, not productData, so getAttributes must run first for the bundle to hold
     * current values; each of the four keys is added only when it is non-null, and always as a
     * string.
     */
    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (eventMap.get("productID") != null) {
            bundle.putString("productID", String.valueOf(eventMap.get("productID")));
        }
        if (eventMap.get("target") != null) {
            bundle.putString("target", String.valueOf(eventMap.get("target")));
        }
        if (eventMap.get("screen") != null) {
            bundle.putString("screen", String.valueOf(eventMap.get("screen")));
        }
        if (eventMap.get("productName") != null) {
            bundle.putString("productName", String.valueOf(eventMap.get("productName")));
        }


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
    public HashMap getAttributes() {

        // Each key reads the slot that toProductData fills from the matching attribute; for
        // example, productPrimaryExamCategory reads the slot set from the selected exam.
        eventMap = new HashMap<>();

        addAttribute("productName", productData.getDeviceId());
        addAttribute("productID", productData.getDeviceModel());
        addAttribute("productCost", productData.getRetryCount());
        addAttribute("productPrimaryExam", productData.getAppVersion());
        addAttribute("productPrimaryExamCategory", productData.getOsVersion());
        addAttribute("hasActiveValneTro", productData.getLoggedIn());
        addAttribute("hasExpiredValneTro", productData.getPremium());
        addAttribute("screen", productData.getBuildNumber());
        addAttribute("module", productData.getSessionToken());
        addAttribute("hasActivePass", productData.getTrial());
        addAttribute("hasExpiredPass", productData.getVerified());
        addAttribute("isFree", productData.getNotified());
        addAttribute("target", productData.getLocale());
        addAttribute("targetID", productData.getTimezone());
        addAttribute("targetGroup", productData.getRegion());
        addAttribute("targetGroupID", productData.getCarrier());
        addAttribute("superGroup", productData.getReferrer());
        addAttribute("superGroupID", productData.getCampaign());


        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Intercom and any unlisted service are skipped; the five listed services receive the
        // event.
        switch (servicesName) {

            case WEB_ENGAGE:
            case BRANCH:
            case MIX_PANEL:
            case FB:
            case FIREBASE:
                return true;

            case INTERCOM:
            default:
                return false;
        }
    }

    @Override
    public String getEventName() {
        return "test_series_enrolled";
    }

    /**
     * The same event from the test series screen's enrolled attributes: each value goes to the
     * slot that getAttributes reads for its key (productName, productID, productCost, the primary
     * exam and its category, the two pass kinds, screen, module, isFree, target, target group and
     * super group).
     */
    public TestSeriesEnrolledEvent(eventattributes.TestSeriesEnrolledEventAttributes attributes) {
        this(toProductData(attributes));
    }

    private static DeviceSessionInfo toProductData(eventattributes.TestSeriesEnrolledEventAttributes a) {
        DeviceSessionInfo d = new DeviceSessionInfo();
        d.setDeviceId(text(a.getProductName()));
        d.setDeviceModel(text(a.getProductId()));
        // A numeric cost is truncated to an int, so 499.9 becomes 499; a null or non-numeric cost,
        // such as the string "499", becomes 0.
        d.setRetryCount(a.getProductCost() instanceof Number ? ((Number) a.getProductCost()).intValue() : 0);
        d.setAppVersion(text(a.getExam()));
        d.setOsVersion(text(a.getSelectedExam()));
        // Boolean.TRUE.equals turns a null flag into false, so each of these flags is sent as
        // false when missing.
        d.setLoggedIn(Boolean.TRUE.equals(a.getCurtainActive()));
        d.setPremium(Boolean.TRUE.equals(a.getCurtainExpired()));
        d.setBuildNumber(text(a.getScreen()));
        d.setSessionToken(text(a.getClickSource()));
        d.setTrial(Boolean.TRUE.equals(a.getPassActive()));
        d.setVerified(Boolean.TRUE.equals(a.getPassExpired()));
        d.setNotified(Boolean.TRUE.equals(a.getFree()));
        d.setLocale(text(a.getTargetTitle()));
        d.setTimezone(text(a.getTargetId()));
        d.setRegion(text(a.getTargetGroupTitle()));
        d.setCarrier(text(a.getTargetGroupId()));
        d.setReferrer(text(a.getSuperGroupTitle()));
        d.setCampaign(text(a.getSuperGroupId()));
        return d;
    }

    /**
     * Turns null into an empty string and anything else into its String.valueOf text, so
     * toProductData leaves no text slot null.
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
