/*
 * Fetches the notes for one date and language as LiveData, which needs a LiveData call adapter
 * registered on the Retrofit instance.
 */
package app.network.api

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.currentAffair.NetworkNote
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CurrentAffairsNotesApi {

    @GET("/ca-api/v1/{date}/{lang}/notes.json")
    fun getNetworkNotes(
        @Path("date") date: String?,
        @Path("lang") lang: String?
    ): LiveData<ApiResponse<List<NetworkNote?>?>?>?
}
