package com.dornerio.tbapp.analytics.analytics_events

import analytics.attributes.CheckoutCartState
import eventattributes.ViewItemEventAttributes

/**
 * A product was viewed. Either the viewed items with their values are given (Branch reads them as
 * [attributes]), or the purchase values one by one.
 */
class ViewItemEvent private constructor(
    private val item: CheckoutCartState?,
    values: Any?
) : AttributesEvent("view_item", values) {

    constructor(attributes: CheckoutCartState) : this(attributes, attributes)

    constructor(fields: ViewItemEventAttributes) : this(fields.toCheckoutCartState(), fields)

    constructor(
        transactionId: String?,
        currency: String?,
        itemId: String?,
        itemName: String?,
        coupon: String?,
        value: Number?
    ) : this(
        null,
        mapOf(
            "transactionID" to transactionId,
            "currency" to currency,
            "itemID" to itemId,
            "itemName" to itemName,
            "coupon" to coupon,
            "value" to value
        )
    )

    /** The viewed items and their values; empty when the event was built from purchase values. */
    @get:JvmName("getViewedItem")
    val attributes: CheckoutCartState
        get() = item ?: CheckoutCartState()
}

private fun ViewItemEventAttributes.toCheckoutCartState(): CheckoutCartState = CheckoutCartState().also {
    it.firstName = firstName?.toString() ?: ""
    it.lastName = lastName?.toString() ?: ""
    it.phone = phone?.toString() ?: ""
    it.city = city?.toString() ?: ""
    it.state = state ?: ""
    it.itemCount = (itemCount as? Number)?.toInt() ?: 0
    (items as? Collection<*>)?.forEach { element -> if (element != null) it.items.add(element) }
}
