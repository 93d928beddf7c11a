package com.dornerio.tbapp.models.testSeries.enrollNewTestSeries

/** A section title of the new test series list. */
data class EnrollNewTestSeriesSectionTitle(
    val title: String
)
