package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * What a course video screen event is about.
 */
enum class Category {
    KnowMoreCourse,
    CurriculumDownloaded
}
