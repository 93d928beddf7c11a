/*
 * Turns a TradeSummary into a purchased_select_course Bundle reported to Firebase only. The Bundle
 * is built once in the constructor, and getBundle returns it as is.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.TradeSummary
import com.dornerio.tbapp.analytics.Analytics

class PurchasedSelectCourseEvent(purchasedSelectCourseEventAttributes: TradeSummary) :
    AnalyticsEvent() {

    private var attributes = TradeSummary()
    private val bundle: Bundle

    init {
        // Keys keep their types: value and amount are put as doubles from totalValue and score,
        // and quantity and duration as ints from rank and count. The remaining six keys are
        // strings, such as transaction_id from symbol and currency from category.
        bundle = Bundle().apply {
            putString("transaction_id", purchasedSelectCourseEventAttributes.symbol)
            putString("coupon", purchasedSelectCourseEventAttributes.label)
            putString("currency", purchasedSelectCourseEventAttributes.category)
            putDouble("value", purchasedSelectCourseEventAttributes.totalValue)
            putString("productID", purchasedSelectCourseEventAttributes.region)
            putString("productName", purchasedSelectCourseEventAttributes.code)
            putString("screen", purchasedSelectCourseEventAttributes.tag)
            putInt("quantity", purchasedSelectCourseEventAttributes.rank)
            putInt("duration", purchasedSelectCourseEventAttributes.count)
            putDouble("amount", purchasedSelectCourseEventAttributes.score)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    override fun getEventName(): String {
        return "purchased_select_course"
    }

    companion object

}
