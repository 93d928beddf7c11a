package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The select dashboard's row for a class that has not started yet; classFrom tells when it
 * starts, as the row shows it.
 */
data class CourseNotStarted(
    val classFrom: String?
)
