/*
 * Mutable holder for a video-completed event's attributes: six strings plus a numeric watch time.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanVideoCompletedEventAttributes {
    /**
     * Starts at zero, so a watch time that is never set reads as 0.
     */
    var watchTime: Long = 0
    var entityID: String = ""
    var screen: String = ""
    var clickText: String = ""
    var target: String = ""
    var type: String = ""
    var entityName: String = ""
}
