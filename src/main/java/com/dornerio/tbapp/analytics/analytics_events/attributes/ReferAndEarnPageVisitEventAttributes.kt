/*
 * Paid flag and previous screen for a page visit, with false and empty defaults.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class ReferAndEarnPageVisitEventAttributes(
    var isPaid: Boolean = false,
    var previousScreen: String = ""
)
