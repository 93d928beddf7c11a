/*
 * Builds the Firebase "view_cart" event from PaymentTrackingData, and only Firebase tracks it. The
 * second init block fills a top-level Bundle with currency, value and quantity. It then builds a
 * second Bundle describing one cart item and attaches it as a one-element "items" array. getBundle
 * returns that result, and the event name is fixed.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PaymentTrackingData

/**
 * This class is used to log the event "view_cart"
 */
class ViewCartEvent(viewCartEventAttributes: PaymentTrackingData) : AnalyticsEvent() {

    init {
        PaymentTrackingData()
    }

    /**
     * This empty bundle is replaced by the later init block, which runs after this initializer.
     */
    private var bundle: Bundle = Bundle()

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    /**
     * Initializing Bundle
     */
    init {
        val bundle = Bundle()

        bundle.putString("currency", viewCartEventAttributes.currency)
        bundle.putDouble("value", viewCartEventAttributes.discount)
        bundle.putLong("quantity", viewCartEventAttributes.timestamp)
        // This per-item bundle uses Firebase ecommerce item keys such as item_id, item_name and
        // item_category.
        val viewCartBundle = Bundle()
        viewCartBundle.putString("item_id", viewCartEventAttributes.category)
        viewCartBundle.putString("item_name", viewCartEventAttributes.brand)
        viewCartBundle.putString("item_category", viewCartEventAttributes.label)
        viewCartBundle.putString("item_category2", viewCartEventAttributes.screen)
        viewCartBundle.putLong("quantity", viewCartEventAttributes.timestamp)
        viewCartBundle.putDouble("price", viewCartEventAttributes.amount)
        viewCartBundle.putDouble("value", viewCartEventAttributes.discount)
        viewCartBundle.putString("currency", viewCartEventAttributes.currency)
        // Bundle implements Parcelable, so the item bundle can go into a Parcelable array, and the
        // cart always holds exactly one item.
        bundle.putParcelableArray("items", arrayOf<Parcelable>(viewCartBundle))
        this.bundle = bundle
    }

    /**
     * Method use to get bundle for firebase event
     */
    override fun getBundle(): Bundle {
        return this.bundle
    }

    /**
     * Method use to get event name
     */
    override fun getEventName(): String {
        return "view_cart"
    }

    companion object
}
