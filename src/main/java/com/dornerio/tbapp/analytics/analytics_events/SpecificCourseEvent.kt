package com.dornerio.tbapp.analytics.analytics_events

/**
 * An action on a specific course's screen, such as a module download.
 */
class SpecificCourseEvent(
    screenCategory: String?,
    courseName: String?,
    action: String?,
    entityID: String?,
    entityName: String?
) : AttributesEvent(
    "specific_course",
    mapOf(
        "screenCategory" to screenCategory,
        "courseName" to courseName,
        "action" to action,
        "entityID" to entityID,
        "entityName" to entityName
    )
)
