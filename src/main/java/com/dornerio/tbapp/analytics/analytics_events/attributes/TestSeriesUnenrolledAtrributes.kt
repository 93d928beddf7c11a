/*
 * Mutable holder of four string attributes, each starting as an empty string.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class TestSeriesUnenrolledAtrributes {
    var productID: String = ""
    var productName: String = ""
    var target: String = ""
    var screen: String = ""
}
