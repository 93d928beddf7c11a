/*
 * Wraps Details with studentStats, which is null unless supplied, so check it before use.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.Details

@Keep
data class TestSeries(
    val details: Details,
    val studentStats: StudentStats? = null
)
