/*
 * Requests an offline license for a video within a class, parent and lesson as a Single. Nothing
 * is sent until it is subscribed, and HTTP errors arrive through onError.
 */
package app.network.api

import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoLicenseApi {

    @GET("api/v2/entity/{videoId}/offline")
    fun getVideoLicense(
        @Path("videoId") videoId: String,
        @Query("classId") classId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): Single<VideoLicenseResponse>

}
