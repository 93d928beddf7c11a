/*
 * Mutable holder for a practice-completed event's entity, chapter, section and super-group
 * attributes; all eight are strings defaulting to empty.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPracticeCompletedEventAttributes {
    var entityID: String = ""
    var chapterId: String = ""
    var sectionId: String = ""
    var entityName: String = ""
    var chapterName: String = ""
    var target: String = ""
    var sectionName: String = ""
    var superGroup: String = ""
}
