/*
 * Turns a PaymentUiState into the attribute maps for a goal-page visit. getMixPanelAttributes and
 * getEventAttributes each build their own map from the same state, so a key added to one is not
 * added to the other.
 */
package com.dornerio.tbapp.analytics.analytics_events

import analytics.attributes.PaymentUiState
import com.dornerio.tbapp.analytics.Analytics

/**
 * Records a visit to a zaltetia goal page. It is sent only to WebEngage and Branch, and it
 * builds no Firebase bundle.
 */
class SuperGoalPageVisitedEvent(superGoalPageVisitedEventAttributes: PaymentUiState) : AnalyticsEvent() {

    private var attributes = PaymentUiState()
    private val eventName = "zaltetia_goal_page_visited"

    init {
        attributes = superGoalPageVisitedEventAttributes
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any?> {
        // Unlike getEventAttributes, this map also carries a version key taken from paymentType,
        // giving seven keys against six. Its values may be null, since the map type allows Any?.
        return hashMapOf(
            "isPaid" to attributes.enabled,
            "screen" to attributes.screenName,
            "productName" to attributes.transactionId,
            "productID" to attributes.productId,
            "version" to attributes.paymentType,
            "goalID" to attributes.coupon,
            "goalName" to attributes.label
        )
    }

    override fun getEventAttributes(): HashMap<*, *>? {
        // Each call replaces the inherited map with a new empty one before filling it.
        map = HashMap()
        putAttribute("isPaid", attributes.enabled)
        putAttribute("screen", attributes.screenName)
        putAttribute("productID", attributes.productId)
        putAttribute("productName", attributes.transactionId)
        putAttribute("goalID", attributes.coupon)
        putAttribute("goalName", attributes.label)
        return map
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.WEB_ENGAGE -> true
            Analytics.ServicesName.BRANCH -> true
            else -> false
        }
    }

    companion object
}
