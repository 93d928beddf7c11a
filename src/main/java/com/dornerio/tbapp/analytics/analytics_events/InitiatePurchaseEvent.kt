/*
 * Wraps checkout details as a Branch-only purchase event whose name is the INITIATE_PURCHASE
 * constant's name; this class builds no bundle of its own.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.CheckoutDetails
import io.branch.referral.util.BRANCH_STANDARD_EVENT

class InitiatePurchaseEvent(initiatePurchaseEventAttributes : CheckoutDetails) : AnalyticsEvent() {
    private var attributes = CheckoutDetails()
    private var track = mutableListOf<Any>()

    /**
     * Replaces the default CheckoutDetails with the caller's object and keeps its cart items list
     * in track.
     */
    init {
        attributes = initiatePurchaseEventAttributes
        track = initiatePurchaseEventAttributes.getCartItems()
    }

    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    override fun getEventName(): String {
        return BRANCH_STANDARD_EVENT.INITIATE_PURCHASE.name
    }

    /**
     * Any service other than BRANCH, including null, gets false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName){
            Analytics.ServicesName.BRANCH -> true
            else -> false
        }
    }

    /**
     * Returns the caller's checkout details that were stored in init.
     */
    fun getPurchaseAttributes():CheckoutDetails{
        return attributes
    }

}
