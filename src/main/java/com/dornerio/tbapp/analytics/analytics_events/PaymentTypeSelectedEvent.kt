/*
 * Records a Firebase-only "payment_type_selected" event from a PaymentTypeSelectedAttributes
 * object. All values are copied into a Bundle once at construction, so later changes to the
 * attributes object do not reach it.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.PaymentTypeSelectedAttributes
import com.dornerio.tbapp.analytics.Analytics

class PaymentTypeSelectedEvent(attributes: PaymentTypeSelectedAttributes) : AnalyticsEvent() {
    private val eventParams: Bundle
    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.FIREBASE
    }

    override fun getEventName(): String {
        return "payment_type_selected"
    }

    init {
        val params = Bundle()
        params.putString("productID", attributes.productId)
        params.putString("productName", attributes.productName)
        // amount and discountValue are stored with putDouble, and the other six fields are stored
        // as strings.
        params.putDouble("amount", attributes.amount)
        params.putString("screen", attributes.screen)
        params.putString("category", attributes.category)
        params.putString("coupon", attributes.coupon)
        params.putDouble("discountValue", attributes.discountValue)
        params.putString("type", attributes.type)
        eventParams = params
    }

    companion object
}
