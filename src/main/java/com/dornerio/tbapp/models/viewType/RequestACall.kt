/*
 * Carries an optional curriculum plus a course id and name that default to empty strings.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

import com.dornerio.tbapp.models.velviRa.Curriculum

@Keep
data class RequestACall(
    val curriculum: Curriculum? = null,
    val courseId: String = "",
    val courseName: String = ""
)
