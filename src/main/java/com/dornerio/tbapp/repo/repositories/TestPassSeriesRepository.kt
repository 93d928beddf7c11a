/*
 * Wraps a Retrofit-created TestPassSeriesService whose calls return Rx Singles filtered by class
 * type. Each public method makes one call and maps the response down to the inner list through a
 * private extractor. Callers therefore get the list itself rather than the response wrapper, and
 * any error travels down the Single.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testPassSeries.TestPassSeriesData
import com.dornerio.tbapp.models.testPassSeries.TestPassSeriesResponse
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestPassSpecificCategoryResponse
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries
import com.dornerio.tbapp.network.BaseRepo
import java.util.Objects
import app.network.api.TestPassSeriesService
import io.reactivex.Single

class TestPassSeriesRepository: BaseRepo() {

    private var service: TestPassSeriesService =
        retrofit.create(TestPassSeriesService::class.java)


    /**
     * If the response has no data or no test series, the mapper returns null, and RxJava's map
     * turns that into an error on the returned Single instead of an emission.
     */
    fun getSpecificTestSeries(id: String,classType:String): Single<ArrayList<TestSeries>> {
        return service
            .getTestSeriesByCategory(id,classType)
            .map { extractTestSeries(it) }
    }

    private fun extractTestSeries(data: TestPassSpecificCategoryResponse): ArrayList<TestSeries>? {
        return data.data?.testSeries
    }

    fun getTestSeriesCategories(classType: String): Single<ArrayList<TestPassSeriesData>> {
        return service
            .getTestSeriesCategories(classType)
            .map { extractSeriesData(it) }
    }

    private fun extractSeriesData(it: TestPassSeriesResponse): ArrayList<TestPassSeriesData> {
        // This throws NullPointerException when the response has no data, which fails the returned
        // Single instead of emitting an empty list.
        return Objects.requireNonNull(it.data)
    }
}
