/*
 * Declares a Retrofit suspend call that loads the filter response for one filter type.
 */
package app.callbacks

import com.example.filter_dialog.models.FilterResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilterApi {

    /**
     * The type fills the path segment, and the projection is sent as the __projection query
     * parameter.
     */
    @GET("api/v2/{type}/filter")
    suspend fun fetchFilter(@Path("type") type: String,@Query("__projection") projection: String): FilterResponse

}
