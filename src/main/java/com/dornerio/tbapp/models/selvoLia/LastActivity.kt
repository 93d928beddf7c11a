/*
 * Pairs a section id and module id with a date string, all nullable.
 */
package com.dornerio.tbapp.models.selvoLia

data class LastActivity(
    val sectionId: String?,
    val moduleId: String?,
    val activityDate: String?
)
