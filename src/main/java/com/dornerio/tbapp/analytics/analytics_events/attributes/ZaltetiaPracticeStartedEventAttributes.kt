/*
 * Mutable holder of six string attributes, each starting empty, so a field left unset reads as a
 * blank string.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class ZaltetiaPracticeStartedEventAttributes {
    var entityId: String = ""
    var screen: String = ""
    var type: String = ""
    var entityName: String = ""
    var clickText: String = ""
    var lable: String = ""
}
