/*
 * Declares RxJava Retrofit calls for listing, searching and fetching videos, where each Single
 * sends its request only on subscribe.
 */
package app.network.api

import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.models.video.VideoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {

    /**
     * Three list calls share this endpoint and differ only in the filters they add.
     * showInVideosPage defaults to true, e.g. categoryId=5&showInVideosPage=true.
     */
    @GET("api/v2_1/entities/videos")
    fun getVideosInVideosPage(
        @Query("showInVideosPage") showInVideosPage: Boolean = true
    ): Single<Videos>

    @GET("api/v2_1/entities/videos")
    fun getVideosByCategory(@Query("categoryId") categoryId: String,
                            @Query("showInVideosPage") showInVideosPage: Boolean = true): Single<Videos>

    @GET("api/v2_1/entities/videos")
    fun getVideosByCategoryAndTarget(@Query("categoryId") categoryId: String, @Query("targetId") targetId: String,
    @Query("showInVideosPage") showInVideosPage: Boolean = true): Single<Videos>

    /**
     * Search results are paged with skip and limit. searchVideosByName below makes the same
     * request without categoryId.
     */
    @GET("api/v2_1/entities/videosearch")
    fun searchVideos(@Query("skip") skip: Int,
                     @Query("limit") limit: Int,
                     @Query("name") name: String,
                     @Query("categoryId") categoryId: String): Single<SearchVideos>

    @GET("api/v2_1/entities/videosearch")
    fun searchVideosByName(@Query("skip") skip: Int,
                           @Query("limit") limit: Int,
                           @Query("name") name: String): Single<SearchVideos>

    /**
     * The video id goes in the path rather than the query.
     */
    @GET("api/v2_1/videos/{videoId}")
    fun getVideo(@Path("videoId") videoId: String): Single<VideoResponse>

}
