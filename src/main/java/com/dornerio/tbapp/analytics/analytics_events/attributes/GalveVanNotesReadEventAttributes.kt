/*
 * Mutable holder for a notes-read event's string attributes, each empty until a caller sets it.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanNotesReadEventAttributes {
    var entityId: String = ""
    var screen: String = ""
    var target: String = ""
    var clickText: String = ""
    var label: String = ""
    var entityName: String = ""
}
