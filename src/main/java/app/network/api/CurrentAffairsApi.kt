/*
 * Retrofit endpoints for current-affairs data, each authenticated by an auth_code query parameter:
 * one posts question and news data, and the other lists bookmarks. The bookmark call returns a
 * Retrofit Call that the caller must execute or enqueue itself.
 */
package app.network.api

import com.dornerio.tbapp.models.currentAffair.BookmarkResponse
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CurrentAffairsApi {

    /**
     * Both payloads go in the URL as query strings, not in a body. A null qData drops that
     * parameter.
     */
    @POST("/api/v1/current-affairs")
    fun postCurrentAffairs(
        @Query("auth_code") authCode: String,
        @Query("qdata") qData: String?,
        @Query("ndata") nData: String
    ): Single<SimpleResponse>

    /**
     * Each filter is nullable, and any null filter is left out of the request.
     */
    @GET("/api/v1/current-affairs/me/bookmarks")
    fun getBookmarks(
        @Query("auth_code") authCode: String,
        @Query("availableIds") availableIds: String?,
        @Query("availableQIds") availableQIds: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): Call<BookmarkResponse>
}
