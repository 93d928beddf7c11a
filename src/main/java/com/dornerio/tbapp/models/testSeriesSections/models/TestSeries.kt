/*
 * Combines a test series' details and student statistics from the tests package with a mutable
 * pricing. Pricing starts as Pricing(0F, 0F, 0F, false, "") until a caller assigns one.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dornerio.tbapp.models.tests.StudentStats

@Keep
data class TestSeries(
    @SerializedName("details")
    val details: com.dornerio.tbapp.models.tests.Details,
    @SerializedName("studentStats")
    val studentStats: StudentStats,
    var pricing : Pricing = Pricing(0F, 0F, 0F, false, "")
)
