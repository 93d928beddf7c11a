/*
 * Firebase-only "view_item" event built once in init from a PaymentTrackingRecord. The top level
 * carries "currency", "value" and "quantity". An "items" array holds one item bundle that repeats
 * those three values and adds the id, name, two categories and "price".
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PaymentTrackingRecord

class ViewItemEvent2(viewItemEventAttributes: PaymentTrackingRecord) : AnalyticsEvent() {
    private var attributes:PaymentTrackingRecord = PaymentTrackingRecord()
    private var bundle= Bundle()
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    override fun getEventName(): String {
        return "view_item"
    }

    init {
        attributes=viewItemEventAttributes
        bundle.putString("currency", attributes.currency)
        bundle.putDouble("value", attributes.discount)
        // timestamp is a Long, so it goes in with putLong both here and in the item bundle below.
        bundle.putLong("quantity", attributes.timestamp)
        val item = Bundle()
        item.putString("item_id", attributes.category)
        item.putString("item_name", attributes.brand)
        item.putString("item_category", attributes.label)
        item.putString("item_category2", attributes.screen)
        item.putLong("quantity", attributes.timestamp)
        // amount becomes the item "price", while discount fills "value" both here and at the top
        // level.
        item.putDouble("price", attributes.amount)
        item.putDouble("value", attributes.discount)
        item.putString("currency", attributes.currency)
        // An array of exactly one Parcelable item bundle.
        bundle.putParcelableArray("items", arrayOf<Parcelable>(item))
    }
}
