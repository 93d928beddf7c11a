package com.dornerio.tbapp.models.tests.analysis2

/** The "rate this test" row of a test analysis. */
data class TestAnalysis2RatingItem(
    val testId: String,
    val testName: String
)
