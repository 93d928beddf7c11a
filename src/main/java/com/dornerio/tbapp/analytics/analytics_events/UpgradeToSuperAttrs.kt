/*
 * Holds six string attributes, each defaulting to an empty string, so callers may pass only some
 * of them by name.
 */
package com.dornerio.tbapp.analytics.analytics_events

data class UpgradeToSuperAttrs (
        val goalID: String = "",
        val productName: String = "",
        val productID: String = "",
        val clickText: String = "",
        val screen: String = "",
        val goalName: String = ""
)
