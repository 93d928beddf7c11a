package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The full URL replaces the base URL for this call, and the type is still added as a query
 * parameter.
 */
interface BlogCategoryApi2 {
    /***
     * @param url - full URL to fetch blog categories from
     * @param type - Type of blog categories we want to fetch
     */
    @GET
    fun getBlogCategories(@Url url: String, @Query("type") type: String): Single<EventGsonBlogCategories>
}
