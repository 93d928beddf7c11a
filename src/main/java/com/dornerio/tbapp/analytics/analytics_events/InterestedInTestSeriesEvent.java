/*
 * Records interest in a test series from a TestSeriesAnalyticsData, given directly or built by
 * toTestSeries from the screen's purchase-card attributes. getAttributes and getBundle both read
 * the data object on each call, so changes made to it after construction show up in the next map
 * or bundle. The screen text may hold a {testSeriesName} placeholder, which both methods replace
 * with the product name.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import analytics.attributes.TestSeriesAnalyticsData;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class InterestedInTestSeriesEvent extends AnalyticsEvent {

    TestSeriesAnalyticsData testSeries;

    /**
     * testSeries must not be null, and neither may its screen or product name, because getBundle
     * and getAttributes call replace with them.
     */
    public InterestedInTestSeriesEvent(TestSeriesAnalyticsData testSeries) {
        this.testSeries = testSeries;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("productID", testSeries.getProductId());
        bundle.putString("target", testSeries.getTarget());
        // For a screen of "Series {testSeriesName}" and a product name of "Mock Set", the bundle
        // gets "Series Mock Set"; a screen with no placeholder is kept as it is.
        bundle.putString("screen", testSeries.getScreen().replace("{testSeriesName}", testSeries.getProductName()));
        bundle.putString("clickText", testSeries.getClickText());
        bundle.putString("productName", testSeries.getProductName());
        return bundle;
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
    public boolean isTrackedBy(Analytics.ServicesName serviceName) {
        switch (serviceName) {
            case WEB_ENGAGE:
            case BRANCH:
            case MIX_PANEL:
            case FB:
            case FIREBASE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        // Each call rebuilds the map. Null or empty strings from the data object drop out, and
        // product cost, test count and the flags are added whatever their value as long as they
        // are not null.
        eventMap = new HashMap<>();
        addAttribute("productName", testSeries.getProductName());
        addAttribute("productID", testSeries.getProductId());
        addAttribute("productCost", testSeries.getProductCost());
        addAttribute("numberOfTests", testSeries.getNumberOfTests());
        addAttribute("isThirdParty", testSeries.isThirdParty());
        addAttribute("thirdPartyName", testSeries.getThirdPartyName());
        addAttribute("hasActiveValneTro", testSeries.hasActiveValneTro());
        addAttribute("hasExpiredValneTro", testSeries.hasExpiredValneTro());
        addAttribute("isLoggedIn", testSeries.isLoggedIn());
        addAttribute("screen", testSeries.getScreen().replace("{testSeriesName}", testSeries.getProductName()));
        addAttribute("module", testSeries.getModule());
        addAttribute("hasActivePass", testSeries.hasActivePass());
        addAttribute("hasExpiredPass", testSeries.hasExpiredPass());
        addAttribute("isFree", testSeries.isFree());
        addAttribute("course", testSeries.getCourse());
        addAttribute("target", testSeries.getTarget());
        addAttribute("targetID", testSeries.getTargetId());
        addAttribute("targetGroup", testSeries.getTargetGroup());
        addAttribute("targetGroupID", testSeries.getTargetGroupId());
        addAttribute("superGroup", testSeries.getSuperGroup());
        addAttribute("superGroupID", testSeries.getSuperGroupId());

        return eventMap;
    }

    @Override
    public String getEventName() {
        return "interested_in_test_series";
    }

    /**
     * The same event from the test series screen's purchase-card attributes, each value under the
     * key it names (the "curtain" flags are the pass meta ones this event sends as ValneTro);
     * values with no key here (paid, coupon, product tier) are not sent.
     */
    public InterestedInTestSeriesEvent(eventattributes.InterestedInTestSeriesEventAttributes attributes) {
        this(toTestSeries(attributes));
    }

    /**
     * Static, because the arguments to this(...) cannot use instance members. A null name or
     * screen becomes an empty string, so the placeholder replace in getBundle and getAttributes
     * has text to work on. The product id and click text are turned into strings with
     * String.valueOf, and a null stays null.
     */
    private static TestSeriesAnalyticsData toTestSeries(eventattributes.InterestedInTestSeriesEventAttributes a) {
        TestSeriesAnalyticsData d = new TestSeriesAnalyticsData();
        d.setProductName(a.getProductName() == null ? "" : a.getProductName());
        d.setProductId(a.getProductId() == null ? null : String.valueOf(a.getProductId()));
        d.setProductCost(a.getProductCost());
        d.setNumberOfTests(a.getTestCount());
        d.setScreen(a.getScreen() == null ? "" : a.getScreen());
        // The click source is sent as module.
        d.setModule(a.getClickSource());
        d.setPassActive(a.getPassActive());
        d.setPassExpired(a.getPassExpired());
        d.setTbPassActive(a.getCurtainActive());
        d.setTbPassExpired(a.getCurtainExpired());
        d.setFree(a.getFree());
        d.setClickText(a.getClickText() == null ? null : String.valueOf(a.getClickText()));
        d.setTarget(a.getTargetTitle());
        d.setTargetId(a.getTargetId());
        d.setTargetGroup(a.getTargetGroupTitle());
        d.setTargetGroupId(a.getTargetGroupId());
        d.setSuperGroup(a.getSuperGroupTitle());
        d.setSuperGroupId(a.getSuperGroupId());
        return d;
    }
}
