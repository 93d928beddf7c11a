/*
 * Fetches banner data from a URL the caller gives through @Url, which replaces the base URL. One
 * form is an RxJava Single and the other a suspending call that also sends a page query.
 */
package app.network.api

import com.dornerio.tbapp.models.misc.AppBannerData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AppBannerService {

    @GET
    fun getAppBannerRx(@Url url: String, @Query("sid") sid: String): Single<AppBannerData>

    @GET
    suspend fun getAppBanner(
        @Url url: String,
        @Query("sid") sid: String,
        @Query("page") page: String
    ): AppBannerData
}
