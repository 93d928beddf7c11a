package com.dornerio.tbapp.analytics.analytics_events

/**
 * Attributes of the upgrade to goal subscription event.
 */
data class UpgradeToSuperEventAttributes(
    var goalID: String? = null,
    var productName: String? = null,
    var productID: Any? = null,
    var clickText: String? = null,
    var screen: String? = null,
    var goalName: String? = null
)
