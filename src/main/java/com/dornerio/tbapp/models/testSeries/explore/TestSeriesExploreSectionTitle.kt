package com.dornerio.tbapp.models.testSeries.explore

import androidx.annotation.StringRes

/**
 * A section title of the test series lists: a string resource, or (title -1) a plain text such as
 * a date.
 */
data class TestSeriesExploreSectionTitle(
    @StringRes val title: Int,
    val date: String = ""
) {
    constructor(title: String) : this(-1, title)
}
