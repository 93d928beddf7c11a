/*
 * Reports a failed payment to FIREBASE and WEB_ENGAGE and also supplies a getMixPanelAttributes
 * map. The Bundle is built once from paymentFailedAttributes at construction, while
 * getMixPanelAttributes rebuilds its map on every call from the same object with the same keys and
 * the same two conditional rules. A key added to one path should therefore be added to the other
 * to keep them matching.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PaymentFailedEventAttributes

class PaymentFailedEvent(
    val paymentFailedAttributes: PaymentFailedEventAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "payment_failed"

    /**
     * value and discountValue go in with putDouble, so finalAmount and discountValue are non-null
     * Doubles; every other entry is a string.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("coupon", paymentFailedAttributes.coupon)
        putString("currency", paymentFailedAttributes.currency)
        putDouble("value", paymentFailedAttributes.finalAmount)
        putString("productType",paymentFailedAttributes.productCategory.normalizeEventName())
        putString("productID", paymentFailedAttributes.productID)
        putString("productName",paymentFailedAttributes.productName)
        putString("screen",paymentFailedAttributes.screen)
        putString("type",paymentFailedAttributes.paymentType)
        // medium is written only when paymentEventAttributes is present. For "cards" it joins
        // brand, card type and bank as brand + " " + type + " - " + bank, so brand B, type T and
        // bank K give "B T - K"; any other medium is copied as it is.
        if(paymentFailedAttributes.paymentEventAttributes != null){
            if(paymentFailedAttributes.paymentEventAttributes!!.paymentMedium == "cards"){
                putString("medium",paymentFailedAttributes.paymentEventAttributes!!.ppCardBrand+" "+
                        paymentFailedAttributes.paymentEventAttributes!!.ppCardType+" - "+
                        paymentFailedAttributes.paymentEventAttributes!!.ppCardBank
                )
            }else {
                putString("medium", paymentFailedAttributes.paymentEventAttributes!!.paymentMedium)
            }
        }
        putString("category", paymentFailedAttributes.paymentCategory)
        putString("label", paymentFailedAttributes.label)
        putDouble("discountValue", paymentFailedAttributes.discountValue)
        // transID is left out when transactionId is empty or only whitespace, so receivers see no
        // key at all rather than a blank value.
        if(!paymentFailedAttributes.transactionId.isBlank()) {
            putString("transID", paymentFailedAttributes.transactionId)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // Replaces eventMap with a new HashMap so values from an earlier call are not returned
        // again.
        eventMap = HashMap()
        addAttribute("coupon", paymentFailedAttributes.coupon)
        addAttribute("currency", paymentFailedAttributes.currency)
        addAttribute("value", paymentFailedAttributes.finalAmount)
        addAttribute("productType", paymentFailedAttributes.productCategory.normalizeEventName())
        addAttribute("productID", paymentFailedAttributes.productID)
        addAttribute("productName", paymentFailedAttributes.productName)
        addAttribute("screen", paymentFailedAttributes.screen)
        addAttribute("type", paymentFailedAttributes.paymentType)
        if(paymentFailedAttributes.paymentEventAttributes != null){
            if(paymentFailedAttributes.paymentEventAttributes!!.paymentMedium == "cards"){
                addAttribute("medium",paymentFailedAttributes.paymentEventAttributes!!.ppCardBrand+" "+
                        paymentFailedAttributes.paymentEventAttributes!!.ppCardType+" - "+
                        paymentFailedAttributes.paymentEventAttributes!!.ppCardBank
                )
            }else {
                addAttribute("medium", paymentFailedAttributes.paymentEventAttributes!!.paymentMedium)
            }
        }
        addAttribute("category", paymentFailedAttributes.paymentCategory)
        addAttribute("label", paymentFailedAttributes.label)
        addAttribute("discountValue", paymentFailedAttributes.discountValue)
        if(!paymentFailedAttributes.transactionId.isBlank()) {
            addAttribute("transID", paymentFailedAttributes.transactionId)
        }
        // The cast is unchecked at run time because generic types are erased; it only restates the
        // declared return type.
        return eventMap as HashMap<String, Any>
    }


    /**
     * FIREBASE and WEB_ENGAGE are the only services that get true; a null name gives false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE)
    }

    companion object
}
