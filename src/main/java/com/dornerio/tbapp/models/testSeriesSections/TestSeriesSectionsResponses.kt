package com.dornerio.tbapp.models.testSeriesSections

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse

/**
 * What the test series screen shows, put together by TestSeriesRepo: the test series response and
 * the pass offer to pitch beside it (a TBPass or a TestPassStartsFrom, or null when there is none).
 */
class TestSeriesSectionsResponses {
    lateinit var testSeriesResponse: TestSeriesResponse
    var tbPassItems: Any? = null
}
