/*
 * Fetches one day's current-affairs questions in one language as LiveData, which needs a matching
 * call adapter registered with Retrofit.
 */
package app.network.api

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.currentAffair.Question
import retrofit2.http.GET
import retrofit2.http.Path

interface CurrentAffairApi {

    @GET("/ca-api/v1/{date}/{lang}/ques.json")
    fun getCurrentAffairQuestions(
        @Path("date") date: String,
        @Path("lang") lang: String
    ): LiveData<com.dornerio.tbapp.network.ApiResponse<List<Question>>>
}
