/*
 * Asks the server for a live video's current time, with the entity id placed in the path.
 */
package app.network.api

import com.dornerio.tbapp.models.liveVideo.LiveVideoCurrentTimeResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LiveVideoService {
	@GET("api/v2/livevideos/{entityID}/current-time")
	suspend fun getLiveVideoCurrentTime(@Path("entityID") entityID: String): LiveVideoCurrentTimeResponse
}
