/*
 * Posts a search-click body to a URL chosen at call time rather than a fixed path, and returns the
 * reply as a Single.
 */
package app.network.api

import app.analytics.events.AnalyticsResponse
import app.analytics.events.SearchClickBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DynamicUrlApi {
    @POST
    fun postToUrl(
        @Url url: String,
        @Body body: SearchClickBody
    ): Single<AnalyticsResponse>
}
