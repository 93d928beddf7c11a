/*
 * Mutable holder for a practice-reattempted event's attributes; all eight are strings that stay
 * empty unless a caller assigns them.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPracticeReattemptedEventAttributes {
    var entityID: String = ""
    var type: String = ""
    var screen: String = ""
    var entityName: String = ""
    var clickText: String = ""
    var target: String = ""
    var label: String = ""
    var category: String = ""
}
