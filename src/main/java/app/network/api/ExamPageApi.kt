/*
 * Declares the Retrofit endpoints for an exam's pages. Each is a suspend call keyed by a target
 * path segment, so callers must run it from a coroutine and get either the decoded body or a
 * thrown exception. Three of the four calls pass a __projection query string through unchanged.
 */
package app.network.api

import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import com.dornerio.tbapp.models.examPages.childInfo.ImportantLinksResponse
import com.dornerio.tbapp.models.examPages.info.ExamUpdateAndInfoResponse
import com.dornerio.tbapp.models.examPages.recentUpdates.LatestExamUpdatesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExamPageApi {

    @GET("api/v2/target/{target}/page-info")
    suspend fun getExamPageInfo(
        @Path("target") target: String,
        @Query("__projection") projection: String
    ): ExamUpdateAndInfoResponse

    @GET("api/v1/target/{target}/recent-childpages")
    suspend fun getRecentChildPages(
        @Path("target") target: String,
        @Query("__projection") projection: String
    ): LatestExamUpdatesResponse

    /**
     * Shares its URL with getChildPage, but this one adds __projection and decodes into
     * ImportantLinksResponse instead of ChildPage.
     */
    @GET("api/v2/target/{target}/child/{slug}")
    suspend fun getImportantLinks(
        @Path("target") target: String,
        @Path("slug") childTarget: String,
        @Query("__projection") projection: String
    ): ImportantLinksResponse

    /** One child page of the exam's info page. */
    @GET("api/v2/target/{target}/child/{slug}")
    suspend fun getChildPage(
        @Path("target") target: String,
        @Path("slug") childTarget: String
    ): ChildPage

}
