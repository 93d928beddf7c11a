/*
 * Firebase-only "test_series_unenrolled" event. Init copies the product id, product name, target
 * and screen from the attributes into the Bundle, and getBundle always returns that bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesUnenrolledAtrributes

class TestSeriesUnenrolledEvent (testSeriesUnenrolledAtrributes: TestSeriesUnenrolledAtrributes) :
    AnalyticsEvent()  {
    private var attributes: TestSeriesUnenrolledAtrributes = TestSeriesUnenrolledAtrributes()
    private var bundle = Bundle()
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "test_series_unenrolled"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    init {
        // The stored attributes are read only here, so the bundle holds values as they were at
        // construction.
        attributes = testSeriesUnenrolledAtrributes
        bundle.putString("productID", attributes.productID)
        bundle.putString("productName", attributes.productName)
        bundle.putString("target", attributes.target)
        bundle.putString("screen", attributes.screen)
    }
}
