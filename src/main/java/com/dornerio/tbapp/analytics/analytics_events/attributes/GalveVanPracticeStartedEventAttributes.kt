/*
 * Mutable holder for a practice-started event's entity, chapter, section and super-group
 * attributes, all eight being strings that default to empty.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPracticeStartedEventAttributes {
    var entityID: String = ""
    var chapterName: String = ""
    var superGroup: String = ""
    var entityName: String = ""
    var chapterID: String = ""
    var target: String = ""
    var sectionID: String = ""
    var sectionName: String = ""
}
