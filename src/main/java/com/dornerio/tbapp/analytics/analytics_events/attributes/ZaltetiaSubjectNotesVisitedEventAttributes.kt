/*
 * Mutable attribute holder: isPaid starts false, strings start empty, and productId is the only
 * field that may also be null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaSubjectNotesVisitedEventAttributes {
    var isPaid: Boolean = false
    var subjectId: String = ""
    var productId: String? = ""
    var screen: String = ""
    var productName: String = ""
    var subjectName: String = ""
}
