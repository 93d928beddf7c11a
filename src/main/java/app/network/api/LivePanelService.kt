/*
 * Fetches the live panel for a projection; unless the caller says otherwise, entities asks for
 * tests and quizzes together.
 */
package app.network.api

import com.dornerio.tbapp.models.livePanel.model.LivePanelResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface LivePanelService {

    @GET("/api/v2_1/live-panel/get")
    suspend fun getAsyncLivePanel(
        @Query("__projection") projection: String,
        @Query("entities") entities: String = "tests,quizzes"
    ): LivePanelResponse

}
