/*
 * Retrofit endpoint posting a block reset for the student whose id fills the path.
 */
package accountblock

import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountBlockApi {

    @POST("api/v2/students/{sid}/reset-block")
    suspend fun resetBlock(@Path("sid") sid: String): PostUserBlockedResponse

}
