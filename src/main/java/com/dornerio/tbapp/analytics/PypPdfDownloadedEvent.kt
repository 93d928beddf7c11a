/*
 * Describes the PYP PDF download event for the app's analytics layer. The constructor stores the
 * given OrderPaymentInfo and fills a Bundle once, which getBundle then returns.
 * getMixPanelAttributes builds a separate map each time it is called. isTrackedBy is true only for
 * Firebase and WebEngage.
 */
package com.dornerio.tbapp.analytics

import android.os.Bundle
import analytics.attributes.OrderPaymentInfo
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent

class PypPdfDownloadedEvent(pypPdfDownloadedEventAttributes: OrderPaymentInfo) : AnalyticsEvent() {

    /**
     * Property initializers and init blocks run in declaration order, so this default is replaced
     * by the constructor argument before the bundle is built.
     */
    private var attributes = OrderPaymentInfo()

    override fun getEventName(): String =
        "pyp_pdf_downloaded"

    private val bundle: Bundle?
    override fun getBundle(): Bundle? = bundle

    init {
        attributes = pypPdfDownloadedEventAttributes
        bundle = Bundle().apply {
            putString("screen", attributes.amount)
            putString("entityID", attributes.orderStatus)
            putString("entityName", attributes.orderId)
            putString("language", attributes.customerEmail)
            // The raw retry count goes into the bundle as an Int, while the Mixpanel map turns it
            // into a Boolean.
            putInt("isTestAvailable", attributes.retryCount)
            putString("label", attributes.currency)
            putString("target", attributes.paymentMethod)
        }
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean =
        servicesName == Analytics.ServicesName.FIREBASE || servicesName == Analytics.ServicesName.WEB_ENGAGE

    /**
     * eventMap is replaced by a new map on each call, so repeated calls carry no earlier entries;
     * pdfID is sent here but not in the bundle.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        eventMap = HashMap()
        addAttribute("screen", attributes.amount)
        addAttribute("testID", attributes.orderStatus)
        addAttribute("testName", attributes.orderId)
        addAttribute("language", attributes.customerEmail)
        // A retryCount of 0 gives false; any other value, including a negative one such as -1,
        // gives true.
        if (attributes.retryCount == 0) {
            addAttribute("isTestAvailable", false)
        } else {
            addAttribute("isTestAvailable", true)
        }
        addAttribute("pdfName", attributes.currency)
        addAttribute("target", attributes.paymentMethod)
        addAttribute("pdfID", attributes.customerPhone)
        return eventMap
    }
}
