/*
 * Mutable attribute holder: isPaid starts false and each string starts empty, and productId is the
 * only field that also accepts null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaCaltaZaVisitedEventAttributes {
    var isPaid: Boolean = false
    var caltaZaId: String = ""
    var productId: String? = ""
    var screen: String = ""
    var productName: String = ""
    var caltaZaName: String = ""
}
