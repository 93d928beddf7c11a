/*
 * Pairs AccessDetails with an integer count of tests attempted.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.AccessDetails

@Keep
data class StudentStats(
    val accessDetails: AccessDetails,
    val testsAttempted: Int
)
