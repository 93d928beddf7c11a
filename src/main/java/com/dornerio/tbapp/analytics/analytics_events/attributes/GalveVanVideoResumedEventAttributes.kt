/*
 * Mutable holder for a video-resumed event's six string attributes, each empty until a caller sets
 * it.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanVideoResumedEventAttributes{
    var entityID: String = ""
    var screen: String = ""
    var clickText: String = ""
    var target: String = ""
    var type: String = ""
    var entityName: String = ""
}
