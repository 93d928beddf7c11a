/*
 * Records a completed purchase for Firebase in a Bundle built once in init. The Bundle holds
 * transaction_id, value, currency, medium and an items array. getAttributes separately builds a
 * flat map from the stored PurchasedEventAttributes. getFirebaseAttributes, getWebEngageAttributes
 * and getMixPanelAttributes all return that same map by cast, while toBundle defers to the base
 * class.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes

class PurchaseEvent2(purchasedEventAttributes: PurchasedEventAttributes) : AnalyticsEvent() {
    /**
     * Starts as an empty PurchasedEventAttributes and is overwritten in init with the constructor
     * argument, which getAttributes later reads.
     */
    private var attributes: PurchasedEventAttributes = PurchasedEventAttributes()
    private val params: Bundle
    override fun toBundle(): Bundle {
        return super.toBundle()
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getFirebaseAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getWebEngageAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        // Builds a fresh map on every call, keyed differently from the Bundle: transID here versus
        // transaction_id there, and finalAmount versus value.
        eventMap = HashMap()
        addAttribute("transID", attributes.transID)
        addAttribute("productName", attributes.productName)
        addAttribute("productID", attributes.productID)
        addAttribute("finalAmount", attributes.finalAmount)
        addAttribute("isEcard", attributes.isEcard)
        addAttribute("screen", attributes.screen)
        addAttribute("productCategory", attributes.productCategory)
        addAttribute("productType", attributes.productType)
        addAttribute("tabName", attributes.tabName)
        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {

        return (name == Analytics.ServicesName.FIREBASE)
    }

    override fun getEventName(): String {
       return "purchase"
    }
    init{
        attributes = purchasedEventAttributes
        val bundle = Bundle()
        bundle.putString("transaction_id", purchasedEventAttributes.transID)
        bundle.putString("coupon", purchasedEventAttributes.coupon)
        bundle.putString("currency", purchasedEventAttributes.currency)
        bundle.putDouble("value", purchasedEventAttributes.finalAmount)
        // Quantity is fixed at 1, and tax and shipping at 0.0, so the outer value equals the
        // single item's price.
        bundle.putLong("quantity", 1)
        // productCategory is normalised with normalizeEventName before storage. item_category
        // below uses the same normalised value.
        bundle.putString("productType", purchasedEventAttributes.productCategory.normalizeEventName())
        bundle.putDouble("tax", 0.0)
        bundle.putDouble("shipping", 0.0)
        bundle.putString("category", purchasedEventAttributes.paymentCategory)
        val paymentEventAttributes: PaymentEventAttributes? = purchasedEventAttributes.paymentEventAttributes
        if (paymentEventAttributes != null) {
            // The match on "cards" is exact. With brand "B", type "T" and bank "K", medium becomes
            // "B T - K". Any other paymentMedium is copied as is, and when paymentEventAttributes
            // is null no medium key is written.
            if (paymentEventAttributes.paymentMedium == "cards") {
                bundle.putString("medium", paymentEventAttributes
                    .ppCardBrand + " " + paymentEventAttributes
                    .ppCardType + " - " + paymentEventAttributes.ppCardBank)
            } else {
                bundle.putString("medium", paymentEventAttributes
                    .paymentMedium)
            }
        }
        bundle.putString("screen", purchasedEventAttributes.screen)
        bundle.putString("type", purchasedEventAttributes.paymentType)

        //items
        val items = Bundle()
        // The items entry is a one-element Parcelable array holding this nested Bundle. For
        // example, a finalAmount of 499.0 puts 499.0 in item value, item price and the outer
        // value.
        items.putString("currency", purchasedEventAttributes.currency)
        items.putDouble("value", purchasedEventAttributes.finalAmount)
        items.putDouble("price", purchasedEventAttributes.finalAmount)
        items.putLong("quantity", 1)
        items.putString("item_id", purchasedEventAttributes.productID)
        items.putString("item_category", purchasedEventAttributes.productCategory.normalizeEventName())
        items.putString("item_name", purchasedEventAttributes.productName)
        bundle.putParcelableArray("items", arrayOf<Parcelable?>(items))

        bundle.putString("tabName", purchasedEventAttributes.tabName)
        params = bundle
    }
}
