/*
 * Declares Retrofit endpoints for a student's saved-post vault and for fetching one blog page.
 * Each vault call returns an RxJava Single, so nothing is sent until a caller subscribes. Each
 * vault path is built from the student id. Post ids travel as single query strings rather than
 * lists, so any joining of several ids has to happen before the call. The blog page comes back as
 * a raw ResponseBody, which the reader must consume and close.
 */
package app.network.api

import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPostMetaData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BlogVaultApi {

    // region Vault API

    @POST("api/v1/students/{studentId}/vault/multiple")
    fun saveVaultPosts(
        @Path("studentId") studentId: String,
        @Query("type") type: String,
        @Body posts: Array<BlogPostMetaData>
    ): Single<EventBlogQuestions>

    /**
     * Kept and removed post ids go together in one GET, and limit is a string that is sent exactly
     * as given.
     */
    @GET("api/v1/students/{studentId}/vault")
    fun syncVaultPosts(
        @Path("studentId") studentId: String,
        @Query("availablePids") availablePids: String,
        @Query("deletedPids") deletedPids: String,
        @Query("type") type: String,
        @Query("limit") limit: String
    ): Single<EventSyncBlogPosts>

    /**
     * Deletion is a POST with the ids in the pids query parameter rather than a DELETE with a
     * body.
     */
    @POST("api/v1/students/{studentId}/vault/delete")
    fun deleteVaultPosts(
        @Path("studentId") studentId: String,
        @Query("type") type: String,
        @Query("pids") postIds: String
    ): Single<EventBlogQuestions>

    // endregion


    // region BlogDiscuss api
    @GET("blog/mobile_blog_api.php")
    fun getBlogContent(
        @Query("id") id: String,
        @Query("type") type: String
    ): Single<ResponseBody>
    // endregion
}
