/*
 * Mutable holder for one nullable title that starts as an empty string.
 */
package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

@Keep
data class CalveDexCourseProjectTitleInfo(
        var title: String? = ""
)
