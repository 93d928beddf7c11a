/*
 * Fetches the page suggestion with a parameterless suspend call that returns the parsed response.
 */
package app.network.api

import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import retrofit2.http.GET

interface PageSuggestionApi {

    @GET("api/v1/page-suggestion")
    suspend fun getPageSuggestion(): PageSuggestionResponse
}
