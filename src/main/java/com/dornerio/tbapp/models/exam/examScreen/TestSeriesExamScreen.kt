/*
 * Holds a list of Details; @Keep keeps shrinking from stripping it.
 */
package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep

import com.dornerio.tbapp.models.tests.Details

@Keep
data class TestSeriesExamScreen(
    val testSeries: List<Details>
)
