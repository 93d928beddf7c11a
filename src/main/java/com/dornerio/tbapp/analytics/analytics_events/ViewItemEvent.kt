package com.dornerio.tbapp.analytics.analytics_events

/**
 * A product was viewed. Either an attributes object is given, or the purchase values one by one.
 */
class ViewItemEvent(attributes: Any?) : AttributesEvent("view_item", attributes) {

    constructor(
        transactionId: String?,
        currency: String?,
        itemId: String?,
        itemName: String?,
        coupon: String?,
        value: Number?
    ) : this(
        mapOf(
            "transactionID" to transactionId,
            "currency" to currency,
            "itemID" to itemId,
            "itemName" to itemName,
            "coupon" to coupon,
            "value" to value
        )
    )
}
