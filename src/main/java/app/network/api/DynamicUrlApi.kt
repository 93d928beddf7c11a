package app.network.api

import app.analytics.events.AnalyticsResponse
import app.analytics.events.SearchClickBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import sf0.n

interface DynamicUrlApi {
    @POST
    fun postToUrl(
        @Url url: String,
        @Body body: SearchClickBody
    ): n<AnalyticsResponse>
}
