package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.OrderSummary

/**
 * A null eventName keeps "test_submitted"; any other value replaces it.
 */
class TestSubmittedEvent(testStartedAttributes: OrderSummary, eventName : String?) : AnalyticsEvent(){
    private var attributes = OrderSummary()
    private var bundle = Bundle()
    private var eventName = "test_submitted"

    init {
        this.attributes = testStartedAttributes
        eventName?.let{
            this.eventName = it
        }
        // The Bundle keys are fixed at construction from the constructor argument and do not
        // follow later reads of attributes.
        bundle.apply {
            putString("entityID", testStartedAttributes.carrierService)
            putString("type", testStartedAttributes.type)
            putString("target", testStartedAttributes.target)
            putString("category", testStartedAttributes.customerEmail)
            putString("screen", testStartedAttributes.giftMessage)
            putString("entityName", testStartedAttributes.customerPhone)
            putString("clickText", testStartedAttributes.customerId)
            putString("language", testStartedAttributes.invoiceNumber)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // A new map is built per call; the Mixpanel key set differs from the Bundle's key set.
        map = HashMap()
        map.apply {
            addAttribute("target", attributes.target)
            addAttribute("group", attributes.customerName)
            addAttribute("superGroup", attributes.shippingCity)
            addAttribute("parentProductCategory", attributes.shippingZip)
            addAttribute("parentProductType", attributes.trackingCode)
            addAttribute("parentProductName", attributes.currency)
            addAttribute("parentProductID", attributes.carrier)
            addAttribute("isParentFree", attributes.paid)
            addAttribute("testName", attributes.status)
            addAttribute("testID", attributes.notes)
            addAttribute("isLive", attributes.shipped)
            addAttribute("isFree", attributes.delivered)
            addAttribute("language", attributes.invoiceNumber)
            addAttribute("module", attributes.paymentMethod)
            addAttribute("servesOn", attributes.orderDate)
            addAttribute("method", attributes.couponCode)
            addAttribute("screen", attributes.giftMessage)
            addAttribute("liveTestStartTime", attributes.shipDate)
            addAttribute("liveTestEndTime", attributes.deliveryDate)
            addAttribute("on_time", attributes.returnDate)
            addAttribute("course", attributes.orderId)
            addAttribute("exam", attributes.billingCity)
            addAttribute("examList", attributes.billingZip)
            addAttribute("isPDFAvailable", attributes.taxed)

        }
        return map
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName){
            // WebEngage gets the event only under the default name; a custom name, even a
            // different casing, turns it off for WebEngage.
            Analytics.ServicesName.WEB_ENGAGE -> eventName == "test_submitted"
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }

}
