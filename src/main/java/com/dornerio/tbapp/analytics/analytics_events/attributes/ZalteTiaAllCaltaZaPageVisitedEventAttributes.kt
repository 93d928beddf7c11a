/*
 * Mutable holder for a page-visit event's paid flag and attributes.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZalteTiaAllCaltaZaPageVisitedEventAttributes {
    var isPaid: Boolean = false
    /**
     * Unlike the other fields it is nullable, so readers must handle null even though it starts
     * empty.
     */
    var productId: String? = ""
    var screen: String = ""
    var goalID: String = ""
    var goalTitle: String = ""
    var productName: String = ""
}
