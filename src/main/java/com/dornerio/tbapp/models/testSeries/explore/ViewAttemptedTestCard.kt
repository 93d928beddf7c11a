package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.StringRes

/** The "all attempted tests" card; text is its label. */
data class ViewAttemptedTestCard(
    @StringRes val text: Int
)
