/*
 * Wraps a single OverView object, which @Keep protects from shrinking.
 */
package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.examEntitiesResponse.OverView

@Keep
data class ExamEntitiesData(
        val overView: OverView
)
