/*
 * Declares one Retrofit GET that fetches blog categories from a caller-supplied full URL, filtered
 * by a type query parameter.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogCategoryApi {

    @GET
    fun getBlogCategories(
        @Url url: String,
        @Query("type") type: String,
    ): Single<EventGsonBlogCategories>
}
