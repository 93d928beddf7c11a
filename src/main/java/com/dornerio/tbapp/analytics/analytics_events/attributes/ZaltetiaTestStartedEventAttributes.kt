/*
 * Mutable holder of seven string attributes, all starting empty, so an unset field reads as a
 * blank string rather than null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaTestStartedEventAttributes {
    var category: String = ""
    var entityId: String = ""
    var screen: String = ""
    var type: String = ""
    var entityName: String = ""
    var clickText: String = ""
    var target: String = ""
}
