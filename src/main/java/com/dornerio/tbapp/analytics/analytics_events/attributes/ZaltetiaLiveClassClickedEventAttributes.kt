/*
 * Mutable attribute holder in which isPaid starts false and every string field starts empty.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaLiveClassClickedEventAttributes {
    var isPaid: Boolean = false
    var caltaZaId: String = ""
    var liveClassId: String = ""
    /**
     * productId and goalID also accept null, so code reading them may get either null or an empty
     * string.
     */
    var productId: String? = ""
    var screen: String = ""
    var productName: String = ""
    var goalID: String? = ""
    var goalName: String = ""
    var caltaZaName: String = ""
    var liveClassName: String = ""
}
