/*
 * Wraps a mutable list of test series items, which starts empty.
 */
package testseries.goal

import testseries.TestSeriesItemModel

data class SelbeBexListModel(
        val testSeriesList: MutableList<TestSeriesItemModel> = mutableListOf()
)
