/*
 * Declares one suspend Retrofit endpoint that fetches a custom group by id, with a projection
 * selecting the returned fields.
 */
package app.network.api

import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomGroupApi {

    @GET("api/v1/customGroup/{csgid}")
    suspend fun getCustomGroup(
        @Path("csgid") customGroupId: String,
        @Query("__projection") projection: String
    ): CustomGroupResponse

}
