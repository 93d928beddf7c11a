/*
 * Declares two Single-based Retrofit reads: the test-series categories, and the series within one
 * category by its id; a null testSeriesType leaves that query out of either URL.
 */
package app.network.api

import com.dornerio.tbapp.models.testPassSeries.TestPassSeriesResponse
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestPassSpecificCategoryResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TestPassSeriesService {

    @GET("api/v2.2/test-series/categories")
    fun getTestSeriesCategories(
        @Query("testSeriesType") testSeriesType: String?
    ): Single<TestPassSeriesResponse>

    @GET("api/v2.2/category/{id}/test-series")
    fun getTestSeriesByCategory(
        @Path("id") id: String,
        @Query("testSeriesType") testSeriesType: String?
    ): Single<TestPassSpecificCategoryResponse>
}
