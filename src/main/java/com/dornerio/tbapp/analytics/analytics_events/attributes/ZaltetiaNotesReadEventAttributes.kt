/*
 * Mutable holder of string attributes that all start empty; productId alone is nullable, so it may
 * hold null or an empty string.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaNotesReadEventAttributes {
    var entityId: String = ""
    var productId: String? = ""
    var type: String = ""
    var screen: String = ""
    var clickText: String = ""
    var productName: String = ""
    var entityName: String = ""
    var goalId: String = ""
    var goalName: String = ""
}
