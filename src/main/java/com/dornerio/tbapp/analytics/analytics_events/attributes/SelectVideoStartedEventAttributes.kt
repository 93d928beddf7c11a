/*
 * Mutable holder for a video-started event's attributes, naming the product and entity involved
 * plus a separately pitched product; all ten are strings defaulting to empty.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class SelectVideoStartedEventAttributes {
    var productId: String = ""
    var entityID: String = ""
    var screen: String = ""
    var clickText: String = ""
    var target: String = ""
    var type: String = ""
    var productName: String = ""
    var entityName: String = ""
    var pitchedProductID: String = ""
    var pitchedProductName: String = ""
}
