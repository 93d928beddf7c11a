package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Declares a Retrofit GET that lists blog categories from whatever URL the caller passes.
 */
interface BlogCategoryListApi {

    /**
     * The Single emits one parsed category model, or the request's error.
     */
    @GET
    fun listBlogCategories(
        @Url url: String,
        @Query("type") type: String,
    ): Single<EventGsonBlogCategories>
}
