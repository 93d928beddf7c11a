/*
 * Declares three Retrofit GETs aimed at caller-supplied URLs: two page through blog posts and
 * return the unparsed body, one returns parsed categories.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventGsonBlogCategories
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BlogFeedApi {

    /**
     * Paging values go as strings, so callers format them; the caller parses the raw ResponseBody
     * and should close it.
     */
    @GET
     fun getBlogByTtid(
        @Url url: String,
        @Query("ttid") ttid: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String,

        ): Single<ResponseBody>


    /**
     * Pages like getBlogByTtid but selects posts by skey.
     */
    @GET
     fun getBlogBySkey(
        @Url url: String,
        @Query("skey") skey: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("type") type: String,

        ): Single<ResponseBody>

    @GET
     fun getBlogCategoriesByType(
        @Url url: String,
        @Query("type") type: String,
    ): Single<EventGsonBlogCategories>
}
