/*
 * Mutable holder of eight non-null string attributes that all start empty; the entity field here
 * is named entityID, not entityId.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaVideoEventsAttributes {
    var productId: String = ""
    var entityID: String = ""
    var screen: String = ""
    var clickText: String = ""
    var target: String = ""
    var type: String = ""
    var productName: String = ""
    var entityName: String = ""
}
