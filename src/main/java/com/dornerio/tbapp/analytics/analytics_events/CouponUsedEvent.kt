/*
 * Turns a coupon outcome into one analytics event, "coupon_used", for Firebase, WebEngage and
 * Branch. Both secondary constructors copy their screen's coupon data into a ProductPricingState
 * and pass it to the primary constructor. Its init block then fills the Bundle once. getAttributes
 * builds a separate key-value map from the same state on each call. The Bundle and the map use
 * different key sets for the same fields, so a changed field has to be edited in both places.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ProductPricingState
import eventdata.CouponEventData

class CouponUsedEvent(couponUsedEventAttribute: ProductPricingState) : AnalyticsEvent() {

    private var bundle = Bundle()
    /**
     * Replaced by the constructor argument in init. It must stay declared above the init block,
     * because Kotlin runs initializers and init blocks in source order, and a default declared
     * later would overwrite the argument.
     */
    private var attributes = ProductPricingState()

    init {
        attributes = couponUsedEventAttribute
        bundle.apply {
           // isSuccess goes into the Bundle as the 0 or 1 stored in itemCount, but getAttributes
           // sends it as itemCount == 1. A null success flag in either secondary constructor
           // therefore gives 0 here and false in the map.
           putInt("isSuccess", attributes.itemCount)
           putString("currency", attributes.title)
           putDouble("value", attributes.price)
           putDouble("discountValue", attributes.discount)
           putString("coupon", attributes.brand)
           putString("productName", attributes.subtitle)
           putString("screen", attributes.label)
           putString("productType", attributes.note.normalizeEventName())
           putString("label", attributes.imageUrl)
           putString("goalID", attributes.sku)
           putString("goalName", attributes.warning)
        }
    }

    /**
     * A pass coupon as the course screen records it: the coupon data's fields are carried over to
     * the attribute names this event sends (final price, original price, pass ids and titles).
     */
    constructor(couponEventData: CouponEventData) : this(ProductPricingState().apply {
        itemCount = if (couponEventData.isSuccess == true) 1 else 0
        title = couponEventData.currency.orEmpty()
        // A finalPrice that is null or not a Number, such as a String, becomes 0.0. The same value
        // goes to price, which feeds the Bundle's value, and to tax, which feeds the map's
        // finalAmount.
        price = (couponEventData.finalPrice as? Number)?.toDouble() ?: 0.0
        tax = (couponEventData.finalPrice as? Number)?.toDouble() ?: 0.0
        discount = (couponEventData.discount as? Number)?.toDouble() ?: 0.0
        brand = couponEventData.couponCode?.toString().orEmpty()
        // Whatever passIds holds is sent as its toString text, and null becomes an empty string.
        category = couponEventData.passIds?.toString().orEmpty()
        subtitle = couponEventData.passTitles?.toString().orEmpty()
        code = couponEventData.platform.orEmpty()
        label = couponEventData.screen.orEmpty()
        note = couponEventData.productCategory.orEmpty()
        total = (couponEventData.originalPrice as? Number)?.toDouble() ?: 0.0
    })

    /**
     * A pass coupon as the test series screen records it, carried over like the course screen's
     * (final amount, old price as the original price, pass ids and titles, pass type).
     */
    constructor(fields: eventattributes.CouponUsedEventAttributes) : this(ProductPricingState().apply {
        itemCount = if (fields.success == true) 1 else 0
        title = fields.currency.orEmpty()
        price = (fields.finalAmount as? Number)?.toDouble() ?: 0.0
        tax = (fields.finalAmount as? Number)?.toDouble() ?: 0.0
        discount = (fields.discount as? Number)?.toDouble() ?: 0.0
        brand = fields.couponCode?.toString().orEmpty()
        category = fields.passIds?.toString().orEmpty()
        subtitle = fields.passTitles?.toString().orEmpty()
        code = fields.platform.orEmpty()
        label = fields.screen.orEmpty()
        note = fields.passType.orEmpty()
        total = (fields.oldPrice as? Number)?.toDouble() ?: 0.0
    })

    override fun getEventName(): String {
        return "coupon_used"
    }

    override fun getBundle(): Bundle = bundle

    /**
     * Starts a new eventMap on each call, so keys from an earlier call are not carried over. code,
     * category and total reach analytics only through this map, never through the Bundle.
     */
    override fun getAttributes(): HashMap<Any, Any?> {
        eventMap = hashMapOf()
        eventMap.apply {
            addAttribute("isSuccess", attributes.itemCount == 1)
            addAttribute("finalAmount", attributes.tax)
            addAttribute("discountValue", attributes.discount)
            addAttribute("couponCode", attributes.brand)
            addAttribute("productID", attributes.category)
            addAttribute("productName", attributes.subtitle)
            addAttribute("client", attributes.code)
            addAttribute("screen", attributes.label)
            addAttribute("productType", attributes.note.normalizeEventName())
            addAttribute("productCost", attributes.total)
            addAttribute("currency", attributes.title)
            addAttribute("goalID", attributes.sku)
            addAttribute("goalName", attributes.warning)
        }
        return eventMap as HashMap<Any, Any?>
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    /**
     * Any service other than these three, including null, returns false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> true
            Analytics.ServicesName.BRANCH -> true
            else -> false
        }
    }
}
