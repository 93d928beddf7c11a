package com.dornerio.tbapp.analytics.analytics_events

/**
 * The language chosen for a course, and where it was chosen.
 */
data class LanguageSelectedPayload(
    val languageCode: Any?,
    val language: String?,
    val screen: String?,
    val goalName: String?,
    val goalVersion: String?
)
