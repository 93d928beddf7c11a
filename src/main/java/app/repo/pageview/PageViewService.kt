package app.repo.pageview

import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.http.Query

interface PageViewService {

    /** Records that the student viewed an entity page (a goal, a course...). Path inferred. */
    @POST("api/v1/entity-events")
    suspend fun postEntityEvent(
        @Query("ownerType") ownerType: String,
        @Query("pageValue") pageValue: String
    ): ResponseBody
}
