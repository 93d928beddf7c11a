package com.dornerio.tbapp.analytics.analytics_events

/**
 * Attributes of the test series unlock clicked event.
 */
data class TestSeriesUnlockClickedEventAttributes(
    var goalID: String? = null,
    var productName: String? = null,
    var productID: String? = null,
    var clickText: String? = null,
    var screen: String? = null,
    var goalName: String? = null
)
