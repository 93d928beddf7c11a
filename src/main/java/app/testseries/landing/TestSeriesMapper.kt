/*
 * Converts a TestSeries into a PopularTestSeries. Fields present in its details are copied across,
 * and every other constructor argument is filled with null, false or 0. The object exposes the
 * same conversion as a plain function.
 */
package app.testseries.landing

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

fun TestSeries.toPopularTestSeries(): PopularTestSeries {
    // Arguments are positional, so their order must match the PopularTestSeries constructor
    // exactly.
    return PopularTestSeries(
        null,
        details.colourHex,
        null,
        details.description,
        null,
        null,
        null,
        details.freeTestCount,
        details.icon,
        details.id,
        null,
        details.name,
        details.paidTestCount,
        null,
        null,
        details.showSyllabus,
        null,
        details.languages,
        false,
        false,
        null,
        0
    )
}

/** The mapping under the name the list adapters call it by. */
object TestSeriesMapper {
    fun map(testSeries: TestSeries): PopularTestSeries = testSeries.toPopularTestSeries()
}
