/*
 * Wraps a single TestSeries as its own list item type.
 */
package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries

data class AttemptedTestSeriesViewType(
    val testSeries: TestSeries
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as AttemptedTestSeriesViewType

        if (testSeries != other.testSeries) return false

        return true
    }

    /**
     * Uses only testSeries, matching equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        return testSeries.hashCode()
    }
}
