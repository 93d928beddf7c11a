/*
 * Posts a list of video progress records to one sync endpoint, either as an RxJava Single or as a
 * suspend call that throws on HTTP failure.
 */
package app.network.api

import com.dornerio.tbapp.models.misc.VideoModuleProgressResponse
import com.dornerio.tbapp.models.misc.VideoProgress
import io.reactivex.Single
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoProgressApi {
    /**
     * Both methods send the same JSON array body; only the async style differs.
     */
    @POST("api/v2/videos/app-sync")
    fun syncVideoProgress(
        @Body videoProgressList: ArrayList<VideoProgress>
    ): Single<VideoModuleProgressResponse>

    @POST("api/v2/videos/app-sync")
    suspend fun syncVideoProgressSuspend(
        @Body videoProgressList: ArrayList<VideoProgress>
    ): VideoModuleProgressResponse
}
