/*
 * Creates a student session by POSTing the application name and the active session token as query
 * parameters, and returns a one-shot Single.
 */
package app.network.api

import com.dornerio.tbapp.models.session.SessionResponse
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionService {

    @POST("/api/v2/students/session")
    fun createSession(
        @Query("application") application: String,
        @Query("activeSessionToken") activeSessionToken: String
    ): Single<SessionResponse>
}
