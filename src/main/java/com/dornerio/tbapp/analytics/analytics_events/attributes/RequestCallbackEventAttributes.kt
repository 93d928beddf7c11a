package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Attributes of the request callback event: the goal, the client platform, the screen it was
 * asked from, the category and the product type.
 */
data class RequestCallbackEventAttributes(
    var goalID: String = "",
    var goalName: String = "",
    var client: String = "",
    var screen: String = "",
    var category: String = "",
    var productType: String = ""
)
