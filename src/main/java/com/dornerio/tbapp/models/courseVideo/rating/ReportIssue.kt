/*
 * Describes one reported issue with a module: checked labels, a throughout flag, an integer
 * timestamp, screenshots, free text and optional course details.
 */
package com.dornerio.tbapp.models.courseVideo.rating

import androidx.annotation.Keep

@Keep
data class ReportIssue(
        val moduleId: String,
        val checkedList: List<String>,
        val isThroughout: Boolean,
        val timestamp: Int,
        val screenshotList: List<String>,
        val text: String,
        val courseId: String? = null,
        val courseName: String? = null
)
